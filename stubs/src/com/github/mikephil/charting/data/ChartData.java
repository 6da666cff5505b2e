/* Part of the MPAndroidChart stand-in (see charts.Chart): the data sets a chart shows. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    private final List<T> mDataSets;
    private boolean mDrawValues = true;
    private IValueFormatter mValueFormatter;
    private float mValueTextSize = 9f;

    protected ChartData() {
        this(new ArrayList<T>());
    }

    protected ChartData(List<T> dataSets) {
        // The list is copied, so later changes to the caller's list don't reach the chart;
        // MPAndroidChart keeps the given list itself.
        mDataSets = new ArrayList<>(dataSets);
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        // An index outside the sets throws here, where MPAndroidChart returns null.
        return mDataSets.get(index);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /** The colours of all data sets, one after another. */
    public int[] getColors() {
        List<Integer> all = new ArrayList<>();
        for (T set : mDataSets) {
            all.addAll(set.getColors());
        }
        int[] colors = new int[all.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = all.get(i);
        }
        return colors;
    }

    /** Whether the values are written beside their shapes. */
    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        // Stored once here; MPAndroidChart instead hands the size to every data set.
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    /** For the values of every data set. */
    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public float getXMin() {
        return bound(true, false);
    }

    public float getXMax() {
        return bound(true, true);
    }

    public float getYMin() {
        return bound(false, false);
    }

    public float getYMax() {
        return bound(false, true);
    }

    private float bound(boolean x, boolean max) {
        float bound = max ? -Float.MAX_VALUE : Float.MAX_VALUE;
        for (T set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = x ? e.getX() : e.getY();
                bound = max ? Math.max(bound, v) : Math.min(bound, v);
            }
        }
        return bound;
    }
}
