/*
 * Click handler that reads the two group-3 fields as plain decimal numbers and passes them, in
 * order, to showCoordinate.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.widget.Toast;

class ParseDecimalClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        try {
            // Double.parseDouble ignores surrounding whitespace, but an empty or non-numeric field
            // throws NumberFormatException, which is caught and shown as the format toast.
            owner.showCoordinate(Double.parseDouble(owner.group3First.getText().toString()), Double.parseDouble(owner.group3Second.getText().toString()));
        } catch (Exception e) {
            Toast.makeText(owner.activity, "Please enter a valid format !", Toast.LENGTH_SHORT).show();
        }
    }

    ParseDecimalClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
