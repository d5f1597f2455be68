/*
 * Stand-in for the MapScaleView library's MapScaleView (com.github.pengrad.mapscaleview, not
 * served): a scale bar for a Web Mercator map. update() takes the camera's zoom and latitude; the
 * view draws the longest round distance (1, 2 or 5 x 10^n metres) that fits its width, as a bar
 * with end ticks and a label such as "200 m" or "5 km".
 */
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapScaleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private double metersPerDp;

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Ground metres per density-independent pixel at this zoom and latitude (256 dp tiles). */
    public void update(float zoom, double latitude) {
        metersPerDp = 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(paint.getFontSpacing() + 8 * density);
        setMeasuredDimension(resolveSize(Math.round(100 * density), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - stroke;
        double maxMeters = metersPerDp * maxWidth / density;
        if (!(maxMeters > 0)) {
            return;
        }
        double unit = Math.pow(10, Math.floor(Math.log10(maxMeters)));
        double meters = 5 * unit <= maxMeters ? 5 * unit : 2 * unit <= maxMeters ? 2 * unit : unit;
        float left = getPaddingLeft() + stroke / 2;
        float right = left + (float) (meters / metersPerDp * density);
        float bottom = getHeight() - getPaddingBottom() - stroke / 2;
        float tickTop = bottom - 6 * density;
        canvas.drawLine(left, bottom, right, bottom, paint);
        canvas.drawLine(left, tickTop, left, bottom, paint);
        canvas.drawLine(right, tickTop, right, bottom, paint);
        String label = meters >= 1000 ? format(meters / 1000) + " km" : format(meters) + " m";
        canvas.drawText(label, left + 4 * density, tickTop - paint.descent(), paint);
    }

    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
