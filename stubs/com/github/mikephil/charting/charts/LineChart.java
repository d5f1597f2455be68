/*
 * Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts, not served): the
 * layout holds one and MapActivity binds it, but no data is ever given to it, so it is a plain
 * empty view.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, where the real chart without data shows a no-data text.
 */
public class LineChart extends View {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
