/* Part of the MPAndroidChart stand-in (see charts.Chart): a part of a chart that can be turned off. */
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;
    private float mXOffset;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Kept only: the stand-in places labels itself. */
    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }
}
