/*
 * Stand-in for the colour picker library's ColorPickerClickListener (com.flask.colorpicker.builder,
 * not served): the positive button of the picker dialog, given the picked colour.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
