/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves here.
 * The chart views keep what the app gives them (data, axes, legend, description, marker) so that
 * it can be read back, and draw it plainly: bars, slices and lines as solid shapes scaled to the
 * view, with their labels. No zoom, drag or animation. Only the members the app calls are here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/** A chart view: keeps its data and settings and draws them in onDraw. */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    /** The area left for the data once padding, extra offsets and the legend are taken off. */
    protected final RectF content = new RectF();
    protected T mData;
    protected final XAxis mXAxis = new XAxis();
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private IMarker mMarker;
    private Highlight[] mHighlighted;
    private final float[] mExtraOffsets = new float[4];
    private float mDragDecelerationFrictionCoef = 0.9f;
    private boolean mHighlightPerTapEnabled = true;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    /** null turns the description off. */
    public void setDescription(Description description) {
        mDescription = description;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    /** Marks these values (null: none); the marker is drawn at each. */
    public void highlightValues(Highlight[] highs) {
        mHighlighted = highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mHighlighted;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    /** Kept only: the stand-in does not spin or drag. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** Whether a tap highlights the value under it. */
    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** The stand-in does not animate: it draws the final state at once. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    /** Draws the data inside {@link #content}. */
    protected abstract void drawData(Canvas canvas);

    /** The point an entry is drawn at, or null where the chart has no such point. */
    protected float[] pixelFor(Entry e) {
        return null;
    }

    protected float dp(float value) {
        return value * density;
    }

    /** A value as drawn on the chart: through the data's formatter if it has one. */
    protected String valueText(float value, Entry e, int dataSetIndex) {
        IValueFormatter formatter = mData.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, e, dataSetIndex) : Utils.formatNumber(value, 1, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        content.set(getPaddingLeft() + dp(mExtraOffsets[0]), getPaddingTop() + dp(mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]), getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(12));
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", content.centerX(), content.centerY(), paint);
            return;
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas);
        }
        drawData(canvas);
        if (mMarker != null && mHighlighted != null) {
            for (Highlight h : mHighlighted) {
                Entry e = entryFor(h);
                float[] p = e == null ? null : pixelFor(e);
                if (p != null) {
                    mMarker.refreshContent(e, h);
                    mMarker.draw(canvas, p[0], p[1]);
                }
            }
        }
    }

    /** One coloured square and label per named data set, in a row along the bottom. */
    private void drawLegend(Canvas canvas) {
        float size = dp(10);
        float x = content.left;
        float y = content.bottom - size * 1.5f;
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        boolean drawn = false;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            String label = set.getLabel();
            if (label == null || label.trim().isEmpty()) {
                continue;
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, y, x + size, y + size, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(label, x + size * 1.5f, y + size, paint);
            x += size * 3 + paint.measureText(label);
            drawn = true;
        }
        if (drawn) {
            content.bottom -= size * 2;
        }
    }

    private Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() < 0 || h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        IDataSet<?> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == h.getX() && e.getY() == h.getY()) {
                return e;
            }
        }
        return null;
    }

    /** A tap highlights the nearest drawn value, or clears the highlight when tapped again. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTapEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight nearest = null;
            float best = Float.MAX_VALUE;
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IDataSet<?> set = mData.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float[] p = pixelFor(e);
                    if (p != null && Math.hypot(p[0] - event.getX(), p[1] - event.getY()) < best) {
                        best = (float) Math.hypot(p[0] - event.getX(), p[1] - event.getY());
                        nearest = new Highlight(e.getX(), e.getY(), s);
                    }
                }
            }
            Highlight current = mHighlighted != null && mHighlighted.length == 1 ? mHighlighted[0] : null;
            boolean same = current != null && nearest != null && current.getX() == nearest.getX()
                    && current.getY() == nearest.getY() && current.getDataSetIndex() == nearest.getDataSetIndex();
            highlightValues(nearest == null || same ? null : new Highlight[]{nearest});
            performClick();
        }
        return true;
    }
}
