/*
 * Stand-in for the colour picker library's OnColorSelectedListener (com.flask.colorpicker, not
 * served): told the colour that a tap on the picker chose.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
