/*
 * Callback through which a control reports a new value along with the control that produced it.
 */
package com.soltarix.android.amplitube.atwidgets;

public interface ButtonEventListener {
    void valueChanged(ParameterControl widget, float value);
}
