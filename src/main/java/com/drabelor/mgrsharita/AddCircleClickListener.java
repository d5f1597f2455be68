/*
 * Click handler that asks the user for a circle size. It builds a styled text box, places it in a
 * SweetAlertDialog, and attaches a CircleCreateConfirmListener that is given both this listener
 * and that same box.
 */
package com.drabelor.mgrsharita;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

class AddCircleClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        EditText titleBox = new EditText(owner.activity);
        titleBox.setTextColor(Color.parseColor("#ADD8E6"));
        // Plain text input, so the box accepts any characters, not only digits.
        titleBox.setInputType(InputType.TYPE_CLASS_TEXT);
        titleBox.setHint(owner.activity.getResources().getString(R.string.diameter));
        titleBox.setBackground(owner.activity.getResources().getDrawable(R.drawable.canvasshape));
        titleBox.setPadding(10, 10, 10, 10);
        titleBox.setTextColor(owner.activity.getResources().getColor(R.color.primary_darker));
        // mutate() gives this box its own copy of the canvasshape drawable state, so the IndianRed
        // filter does not tint other views that use the same resource.
        titleBox.getBackground().mutate().setColorFilter(owner.activity.getResources().getColor(R.color.IndianRed), PorterDuff.Mode.SRC_ATOP);
        SweetAlertDialog pDialog = new SweetAlertDialog(owner.activity, 0);
        pDialog.f(owner.activity.getResources().getString(R.string.add_circle));
        pDialog.c(owner.activity.getResources().getString(R.string.ok));
        pDialog.a(titleBox);
        // The same EditText instance goes to both a() and the listener, so the listener holds a
        // reference to the box the user types into.
        pDialog.b( new CircleCreateConfirmListener(this, titleBox));
        pDialog.show();
    }

    AddCircleClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
