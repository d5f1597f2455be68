/*
 * Reacts to a choice in the coordinate-format spinner by showing one input panel and filling its
 * fields with clat and clong in that format. Each selection first hides all four panels and resets
 * the input container height to 39dp. It then builds all four formatted strings from the same
 * point. The switch picks one string, splits it into tokens and writes them into the chosen
 * panel's inputs.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.drabelor.mgrsharita.geo.CoordinateFormat;

class CoordinateFormatSelectedListener implements AdapterView.OnItemSelectedListener {
    final MapFragment mapFragment;

    CoordinateFormatSelectedListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
        // 8 is View.GONE. Hiding every panel first means only the panel chosen below ends up
        // visible.
        mapFragment.decimalPanel.setVisibility(8);
        mapFragment.utmPanel.setVisibility(8);
        mapFragment.referencePanel.setVisibility(8);
        mapFragment.dmsPanel.setVisibility(8);
        ViewGroup.LayoutParams layoutParams = mapFragment.inputContainer.getLayoutParams();
        // The height is changed on the existing params object. Only case 4 calls setLayoutParams,
        // and it uses 78dp.
        layoutParams.height = mapFragment.dpToPx(39);
        double clat = mapFragment.googleMap.a().a.a;
        double clong = mapFragment.googleMap.a().a.b;
        // Each string gets a leading space, so the space-split cases trim first. Without the trim,
        // " A B C".split(" ") would give an empty first token and shift every field by one.
        String str1 = " " + b.b.a.a_2.a(clat, clong);
        String str2 = " " + CoordinateFormat.formatDmsPair(clat, clong);
        String str3 = " " + CoordinateFormat.formatDecimalPair(clat, clong);
        String str5 = " " + CoordinateFormat.formatUtmGrid(clat, clong);
        String[] parts;
        switch (position) {
            case 0:
                // Position 0 fills nothing. It moves the spinner to entry 3 and shows a short
                // toast (duration 0 is LENGTH_SHORT).
                mapFragment.formatSpinner.setSelection(3);
                Toast.makeText(mapFragment.activity, "Only Pro..!", 0).show();
                break;
            case 1:
                mapFragment.referencePanel.setVisibility(0);
                // Needs at least three space-separated tokens, or parts[2] throws
                // ArrayIndexOutOfBoundsException.
                parts = str1.trim().split(" ");
                mapFragment.referenceFirstInput.setText(parts[0]);
                mapFragment.referenceSecondInput.setText(parts[1]);
                mapFragment.referenceThirdInput.setText(parts[2]);
                break;
            case 2:
                mapFragment.utmPanel.setVisibility(0);
                parts = str5.trim().split(" ");
                mapFragment.utmFirstInput.setText(parts[0]);
                mapFragment.utmSecondInput.setText(parts[1]);
                mapFragment.utmThirdInput.setText(parts[2]);
                break;
            case 3:
                mapFragment.decimalPanel.setVisibility(0);
                // Splits on the comma instead and trims each part. For example, " 41.5, 29.1"
                // gives " 41.5" and " 29.1", which trim to 41.5 and 29.1.
                parts = str3.split(",");
                mapFragment.decimalFirstInput.setText(parts[0].trim());
                mapFragment.decimalSecondInput.setText(parts[1].trim());
                break;
            case 4:
                layoutParams.height = mapFragment.dpToPx(78);
                mapFragment.inputContainer.setLayoutParams(layoutParams);
                mapFragment.dmsPanel.setVisibility(0);
                // Needs at least two space-separated tokens for the two inputs.
                parts = str2.trim().split(" ");
                mapFragment.dmsFirstInput.setText(parts[0].trim());
                mapFragment.dmsSecondInput.setText(parts[1].trim());
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
