/*
 * Label and value strings; the constructor leaves both null.
 */
package com.soltarix.android.amplitube;

import android.support.v4.a.a;

public final class TextPair {
   public String label;
   public String value;

   public TextPair(a source) {
   }
}
