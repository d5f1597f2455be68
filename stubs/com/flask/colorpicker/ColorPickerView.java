/*
 * Stand-in for the colour picker library's ColorPickerView (com.flask.colorpicker, not served): a
 * wheel of `density` rings of colour dots (hue around, saturation outwards, at the current
 * lightness) above a slider for the lightness or the alpha. A touch on the wheel picks the nearest
 * dot's hue and saturation, a touch on the slider sets the lightness or alpha; lifting the finger
 * tells the listeners the colour. FLOWER dots grow towards the rim, CIRCLE dots are all alike.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    private int density = 10;
    private boolean alphaSlider;
    private final float[] hsv = {0f, 0f, 1f};
    private float alpha = 1f;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /** true: the slider sets the alpha; false: it sets the lightness. */
    public void setAlphaSlider(boolean alphaSlider) {
        this.alphaSlider = alphaSlider;
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? dp(280) : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(width + dp(56), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        for (float[] dot : dots()) {
            paint.setColor(Color.HSVToColor(new float[]{dot[3], dot[4], hsv[2]}));
            canvas.drawCircle(dot[0], dot[1], dot[2], paint);
        }
        // The marker sits where the current hue and saturation lie on the wheel.
        double angle = Math.toRadians(hsv[0]);
        float reach = hsv[1] * (density - 1) * ringStep();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(2));
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(getWidth() / 2f + reach * (float) Math.cos(angle),
                wheelSize() / 2f - reach * (float) Math.sin(angle), dp(6), paint);

        float top = sliderTop();
        float bottom = top + dp(32);
        int opaque = Color.HSVToColor(new float[]{hsv[0], hsv[1], alphaSlider ? hsv[2] : 1f});
        int start = alphaSlider ? (opaque & 0x00ffffff) : Color.BLACK;
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(dp(8), 0, getWidth() - dp(8), 0, start, opaque, Shader.TileMode.CLAMP));
        canvas.drawRect(dp(8), top, getWidth() - dp(8), bottom, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        float handle = dp(8) + (alphaSlider ? alpha : hsv[2]) * (getWidth() - dp(16));
        canvas.drawRect(handle - dp(2), top - dp(4), handle + dp(2), bottom + dp(4), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (y < sliderTop() - dp(8)) {
            float[] nearest = null;
            float best = Float.MAX_VALUE;
            for (float[] dot : dots()) {
                float distance = (dot[0] - x) * (dot[0] - x) + (dot[1] - y) * (dot[1] - y);
                if (distance < best) {
                    best = distance;
                    nearest = dot;
                }
            }
            hsv[0] = nearest[3];
            hsv[1] = nearest[4];
        } else {
            float t = Math.max(0f, Math.min(1f, (x - dp(8)) / (getWidth() - dp(16))));
            if (alphaSlider) {
                alpha = t;
            } else {
                hsv[2] = t;
            }
        }
        selectedColor = Color.HSVToColor(Math.round(alpha * 255), hsv);
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : listeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }

    /** The wheel's dots as {x, y, radius, hue, saturation}: ring i holds 6i dots (one at the centre). */
    private List<float[]> dots() {
        List<float[]> dots = new ArrayList<>();
        float step = ringStep();
        for (int ring = 0; ring < density; ring++) {
            float saturation = density > 1 ? ring / (density - 1f) : 0f;
            float radius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.25f + 0.25f * saturation) : step * 0.4f;
            int count = Math.max(1, 6 * ring);
            for (int i = 0; i < count; i++) {
                float hue = 360f * i / count;
                double angle = Math.toRadians(hue);
                dots.add(new float[]{getWidth() / 2f + ring * step * (float) Math.cos(angle),
                        wheelSize() / 2f - ring * step * (float) Math.sin(angle), radius, hue, saturation});
            }
        }
        return dots;
    }

    private float ringStep() {
        return (wheelSize() / 2f - dp(8)) / (density - 0.5f);
    }

    private int wheelSize() {
        return Math.min(getWidth(), getHeight() - dp(56));
    }

    private float sliderTop() {
        return wheelSize() + dp(16);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
