package com.soltarix.android.amplitube.atwidgets;

/**
 * Turns a value into display text.
 */
public interface LabelFormatter {

  /**
   * @param value raw value.
   * @return the text to display for the value.
   */
  String format(float value);
}
