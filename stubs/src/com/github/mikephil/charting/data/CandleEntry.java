/* Part of the MPAndroidChart stand-in (see charts.Chart): a candle, of which the app reads only the high. */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

    public CandleEntry(float x, float high) {
        super(x, high);
    }

    public float getHigh() {
        return getY();
    }
}
