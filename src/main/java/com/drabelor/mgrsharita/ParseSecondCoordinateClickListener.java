/*
 * Click handler that joins the three group-2 fields into one string, parses it with
 * CoordinateFormat.parseDmsPair, and passes the first two returned values to showCoordinate.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.widget.Toast;

import com.drabelor.mgrsharita.geo.CoordinateFormat;

class ParseSecondCoordinateClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        // Fields are joined with single spaces even when empty, so a blank field leaves a double
        // space in the parsed text. Any exception from parsing or display ends in the format
        // toast.
        String temp = owner.group2First.getText() + " " + owner.group2Second.getText() + " " + owner.group2Third.getText();
        try{
            double[] result      = CoordinateFormat.parseDmsPair(temp);
            owner.showCoordinate(result[0], result[1]);
        }catch (Exception e) {
            Toast.makeText(owner.activity, "Please enter a valid format !",Toast.LENGTH_SHORT).show();
        }
    }

    ParseSecondCoordinateClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
