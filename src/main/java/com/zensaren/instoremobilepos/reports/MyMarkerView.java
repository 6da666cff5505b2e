/*
 * Chart marker that shows the highlighted value as a whole number with thousands separators, drawn
 * centred above the highlighted point.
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

/**
 * Chart marker that shows the y value of the highlighted entry, or the high of a candle entry.
 */
public class MyMarkerView extends MarkerView {

    /**
     * Field initialisers run after the superclass constructor has inflated the layout, so the
     * TextView already exists here.
     */
    private final TextView tvContent = (TextView) findViewById(R.id.tvContent);

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            tvContent.setText(Utils.formatNumber(((CandleEntry) e).getHigh(), 0, true));
        } else {
            tvContent.setText(Utils.formatNumber(e.getY(), 0, true));
        }
        // Called after the text is set, so the superclass lays the marker out with the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height. A 100 x 40 marker is
        // drawn from (-50, -40) relative to the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
