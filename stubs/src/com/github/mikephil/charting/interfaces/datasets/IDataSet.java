/* Part of the MPAndroidChart stand-in (see charts.Chart): what a chart reads from a data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    List<Integer> getColors();

    /** The colour of entry index. */
    int getColor(int index);

    void setValueTextColor(int color);

    int getValueTextColor();
}
