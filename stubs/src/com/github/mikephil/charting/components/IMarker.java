/* Part of the MPAndroidChart stand-in (see charts.Chart): what a chart draws at a highlighted value. */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public interface IMarker {

    /** Where the marker sits relative to the value's point. */
    MPPointF getOffset();

    /** Fills the marker from the highlighted entry before it is drawn. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for the value at (posX, posY). */
    void draw(Canvas canvas, float posX, float posY);
}
