/*
 * Contract for controls that are addressed by an integer parameter id and accept a pushed float
 * value.
 */
package com.soltarix.android.amplitube.atwidgets;

public interface ParameterControl {
    public int getParameter();

    public void setValue(float value);
}
