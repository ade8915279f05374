// Stand-in for MPAndroidChart (github PhilJay, not served; the app also carries it renamed as view.chars).
// It is not the renderer: it keeps what the app gives it and asks the app's formatters for the
// texts, and draws nothing but those texts.
package com.github.mikephil.charting.formatter;

/** The text of a drawn value: the 3.0 name of the same formatter. */
public interface IValueFormatter extends ValueFormatter {
}
