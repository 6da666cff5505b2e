/* Part of the MPAndroidChart stand-in (see Chart): the charts with an x axis and two value axes. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

/**
 * Maps entries into the plot area: x runs along the bottom (down the left side on a horizontal
 * chart), values along the other side, on the left axis' range, from 0 or the left axis' minimum.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final RectF plot = new RectF();
    private boolean mPinchZoomEnabled;
    private float xMin, xMax, yMin, yMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Kept only: the stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /** Shows the whole chart; the stand-in always does, as it never zooms. */
    public void fitScreen() {
        invalidate();
    }

    /** Space added before the first and after the last x, e.g. half a bar. */
    protected float xPadding() {
        return 0f;
    }

    protected boolean isHorizontal() {
        return false;
    }

    /** Screen point of a value pair. */
    protected float[] pixel(float x, float y) {
        float fx = (x - xMin) / (xMax - xMin);
        float fy = (y - yMin) / (yMax - yMin);
        return isHorizontal() ? new float[]{plot.left + fy * plot.width(), plot.top + fx * plot.height()}
                : new float[]{plot.left + fx * plot.width(), plot.bottom - fy * plot.height()};
    }

    /** The value axis' own floor: 0, or the left axis' minimum where one is set. */
    protected float base() {
        return Math.max(yMin, Math.min(0f, yMax));
    }

    @Override
    protected float[] pixelFor(Entry e) {
        return pixel(e.getX(), e.getY());
    }

    @Override
    protected void drawData(Canvas canvas) {
        xMin = mData.getXMin() - xPadding();
        xMax = mData.getXMax() + xPadding();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // Unlike MPAndroidChart, whose value axis by default starts a tenth of the data's span
        // below its minimum, the floor here is the custom minimum or 0 and only the top gets the
        // tenth: data from 20 to 50 gives 0 to 55 here, 17 to 53 there.
        yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float top = Math.max(mData.getYMax(), yMin);
        yMax = top + (top - yMin) * 0.1f;
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        paint.setTextSize(dp(10));
        plot.set(content);
        float band = labelBand();
        if (isHorizontal()) {
            plot.left += band;
        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
            plot.top += band;
        } else {
            plot.bottom -= band;
        }
        // Room for the labels and values at the ends.
        plot.inset(dp(isHorizontal() ? 4 : 24), dp(12));
        if (isHorizontal()) {
            plot.right -= dp(36);
        }
        drawAxisLines(canvas);
        drawXLabels(canvas, band);
        drawEntries(canvas);
        if (mData.isDrawValuesEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(mData.getValueTextSize()));
            paint.setTextAlign(isHorizontal() ? Paint.Align.LEFT : Paint.Align.CENTER);
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IDataSet<?> set = mData.getDataSetByIndex(s);
                paint.setColor(set.getValueTextColor());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float[] p = pixelFor(e);
                    String text = valueText(e.getY(), e, s);
                    if (isHorizontal()) {
                        canvas.drawText(text, p[0] + dp(3), p[1] + paint.getTextSize() / 3, paint);
                    } else {
                        canvas.drawText(text, p[0], p[1] - dp(5), paint);
                    }
                }
            }
        }
    }

    /** Draws each data set's entries inside {@link #plot}. */
    protected abstract void drawEntries(Canvas canvas);

    /** The x positions that get a label: every step of the axis' granularity over the entries' range. */
    private float firstLabel() {
        float step = step();
        return (float) Math.ceil(mData.getXMin() / step) * step;
    }

    private float step() {
        return mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
    }

    private String xLabel(float x) {
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(x, mXAxis) : Utils.formatNumber(x, 0, false);
    }

    /** Room the x labels take: their height, or the longest one's width where they turn. */
    private float labelBand() {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return 0f;
        }
        float widest = 0f;
        // Labels fall on every multiple of the step across the data's x range, so x from 0 to 23
        // gives 24 labels; MPAndroidChart instead aims at the axis' label count, 6 by default,
        // using granularity only as the smallest gap.
        for (float x = firstLabel(); x <= mData.getXMax(); x += step()) {
            widest = Math.max(widest, paint.measureText(xLabel(x)));
        }
        if (isHorizontal()) {
            return Math.min(widest + dp(4), content.width() * 0.4f);
        }
        return mXAxis.getLabelRotationAngle() != 0f ? Math.min(widest + dp(4), content.height() * 0.5f) : paint.getTextSize() * 1.5f;
    }

    private void drawXLabels(Canvas canvas, float band) {
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setTextSize(dp(10));
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        for (float x = firstLabel(); x <= mData.getXMax(); x += step()) {
            String label = xLabel(x);
            float[] p = pixel(x, yMin);
            if (isHorizontal()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left + band - dp(2), p[1] + paint.getTextSize() / 3, paint);
            } else if (mXAxis.getLabelRotationAngle() != 0f) {
                float y = top ? content.top + band : content.bottom - band;
                paint.setTextAlign(top ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.save();
                canvas.rotate(mXAxis.getLabelRotationAngle(), p[0], y);
                canvas.drawText(label, p[0], y + paint.getTextSize() / 3, paint);
                canvas.restore();
            } else {
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, p[0], top ? content.top + paint.getTextSize() : content.bottom - paint.getTextSize() / 3, paint);
            }
        }
    }

    /**
     * Only axis lines are drawn: no value-axis labels and no grid lines, which MPAndroidChart
     * draws by default.
     */
    private void drawAxisLines(Canvas canvas) {
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp(1));
        float[] from = pixel(xMin, base());
        float[] to = pixel(xMax, base());
        if (drawn(mXAxis)) {
            canvas.drawLine(from[0], from[1], to[0], to[1], paint);
        }
        if (drawn(mAxisLeft)) {
            if (isHorizontal()) {
                canvas.drawLine(plot.left, plot.top, plot.right, plot.top, paint);
            } else {
                canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
            }
        }
        if (drawn(mAxisRight)) {
            if (isHorizontal()) {
                canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
            } else {
                canvas.drawLine(plot.right, plot.top, plot.right, plot.bottom, paint);
            }
        }
    }

    private static boolean drawn(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawAxisLineEnabled();
    }
}
