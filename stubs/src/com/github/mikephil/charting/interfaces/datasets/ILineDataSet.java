/* Part of the MPAndroidChart stand-in (see charts.Chart). */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

    /** The colour of the dots at the entries. */
    int getCircleColor();
}
