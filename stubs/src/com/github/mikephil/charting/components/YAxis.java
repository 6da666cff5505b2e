/* Part of the MPAndroidChart stand-in (see charts.Chart): a value axis. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** Whether the value labels go inside or outside the plot. */
    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public void setPosition(YAxisLabelPosition position) {
        mPosition = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return mPosition;
    }
}
