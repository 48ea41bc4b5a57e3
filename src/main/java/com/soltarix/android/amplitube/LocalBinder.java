/*
 * A Binder subclass built from a MainService that adds no state of its own.
 */
package com.soltarix.android.amplitube;

import android.os.Binder;

final class LocalBinder extends Binder {
   LocalBinder(MainService service) {
   }
}
