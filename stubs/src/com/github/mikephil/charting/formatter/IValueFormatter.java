/* Part of the MPAndroidChart stand-in (see charts.Chart): turns a value drawn on the chart into text. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

public interface IValueFormatter {

    /** value: the entry's value as shown, e.g. its percentage on a pie with percent values. */
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
