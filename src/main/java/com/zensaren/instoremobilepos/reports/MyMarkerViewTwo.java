/*
 * Chart marker that, for each highlighted entry, shows its x-axis label and y value with no
 * decimals (or a candle's high alone) and places itself centred above the touched point.
 */
package com.zensaren.instoremobilepos.reports;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.zensaren.instoremobilepos.R;

import java.util.ArrayList;

public class MyMarkerViewTwo extends MarkerView {

    /**
     * Field initializers run after super() has inflated layoutResource, so the layout passed in
     * must contain both ids.
     */
    private final TextView tvContent = (TextView) findViewById(R.id.tvContent);
    private final TextView tvContentTwo = (TextView) findViewById(R.id.tvContentTwo);
    ArrayList<String> mXLabels;

    public MyMarkerViewTwo(Context context, int layoutResource, ArrayList<String> mxLabels) {
        super(context, layoutResource);
        this.mXLabels = mxLabels;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // The entry's x is cut to an int index into the label list, so x must lie in 0..size-1;
        // e.g. x 2.7 reads label 2.
        String xValue = mXLabels.get((int) e.getX());
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;

            // In the candle case only tvContent changes; tvContentTwo keeps whatever text it last
            // had.
            tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));

        } else {
            tvContentTwo.setText(Utils.formatNumber(e.getY(), 0, true));
            tvContent.setText("" + xValue);

        }

        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally over the point and puts its bottom edge on it; e.g.
        // width 200 and height 80 give (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
