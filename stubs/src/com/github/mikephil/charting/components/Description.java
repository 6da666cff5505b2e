/* Part of the MPAndroidChart stand-in (see charts.Chart): the chart's description, which the app only turns off. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
