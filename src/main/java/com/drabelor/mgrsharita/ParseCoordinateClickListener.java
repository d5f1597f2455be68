/*
 * Click handler that joins the three group-1 fields into one string, parses it with
 * CoordinateFormat.parseDecimalPair, and passes the first two returned values to showCoordinate.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.widget.Toast;

import com.drabelor.mgrsharita.geo.CoordinateFormat;

class ParseCoordinateClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        // Fields are joined with single spaces, and empty fields still add separators; for example
        // "a", "" and "c" give "a  c". Any exception from parsing or display shows the format
        // toast.
        String temp = owner.group1First.getText() + " " + owner.group1Second.getText() + " " + owner.group1Third.getText();
        try{
            double[] result      = CoordinateFormat.parseDecimalPair(temp);
            owner.showCoordinate(result[0], result[1]);
        }catch (Exception e) {
            Toast.makeText(owner.activity, "Please enter a valid format !",Toast.LENGTH_SHORT).show();
        }
    }

    ParseCoordinateClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
