/* Part of the MPAndroidChart stand-in (see charts.Chart). */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    private Integer mCircleColor;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** The colour of the dots at the entries; the line's colour until set. */
    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    @Override
    public int getCircleColor() {
        return mCircleColor != null ? mCircleColor : getColor(0);
    }
}
