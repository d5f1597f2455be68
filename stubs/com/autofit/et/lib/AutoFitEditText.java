/*
 * Stand-in for the AutoFitEditText library's AutoFitEditText (com.autofit.et.lib, not served): an
 * EditText whose text size shrinks from the size it was given so that its text fits on its width,
 * down to a third of that size, and grows back as the text gets shorter.
 */
package com.autofit.et.lib;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

public class AutoFitEditText extends AppCompatEditText {
    private final float maxTextSize = getTextSize();

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    private void fitText() {
        // During the superclass constructor the view has no width yet, so nothing is fitted.
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        TextPaint measure = new TextPaint(getPaint());
        measure.setTextSize(maxTextSize);
        float width = measure.measureText(getText().toString());
        float size = width > available ? Math.max(maxTextSize / 3, maxTextSize * available / width) : maxTextSize;
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
