/*
 * Click handler that parses each group-4 field separately with CoordinateFormat.parseDmsValue and
 * passes the two results, first field first, to showCoordinate.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.widget.Toast;

import com.drabelor.mgrsharita.geo.CoordinateFormat;

class ParseDmsClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        try {
            // Both arguments are evaluated before the call, so if either field fails to parse or
            // yields null, showCoordinate never runs and the catch shows the format toast.
            owner.showCoordinate(CoordinateFormat.parseDmsValue(owner.group4First.getText().toString()).doubleValue(), CoordinateFormat.parseDmsValue(owner.group4Second.getText().toString()).doubleValue());
        } catch (Exception e) {
            Toast.makeText(owner.activity, "Please enter a valid format !", Toast.LENGTH_SHORT).show();
        }
    }

    ParseDmsClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
