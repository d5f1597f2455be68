/*
 * Confirms the circle dialog by taking the typed number and adding a circle at the map center
 * through googleMap.a(opts). It then records the circle as a Buffer in the overlays and refreshes
 * the shared MapFragment.circles list that CircleRemoveClickListener searches.
 */
package com.drabelor.mgrsharita;

import android.widget.EditText;
import android.widget.Toast;

import com.drabelor.mgrsharita.storage.Buffer;

class CircleCreateConfirmListener
        implements cn.pedant.SweetAlert.q.a_2 {
    final EditText input;
    final AddCircleClickListener owner;

    CircleCreateConfirmListener(AddCircleClickListener owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void a(cn.pedant.SweetAlert.q dialog) {
        // dialog.h() runs first, so the dialog is handled even when the input is empty or invalid.
        dialog.h();
        if (input.getText().toString().equals("")) {
            return;
        }
        try {
            com.google.android.gms.maps.model.f_2 opts = new com.google.android.gms.maps.model.f_2();
            opts.a(MapFragment.googleMap.a().a);
            // The typed value is halved, e.g. 300 becomes 150.0; text that is not a number throws
            // here and ends in the toast below.
            opts.a(Double.parseDouble(input.getText().toString()) / 2.0);
            opts.a(true);
            opts.j(-44262);
            opts.i(1358910234);
            opts.a(4.0f);
            com.google.android.gms.maps.model.e_2 circle = MapFragment.googleMap.a(opts);

            Buffer buf = new Buffer();
            // Latitude, longitude and radius are read back from the created circle rather than
            // from opts, so they are exactly the values CircleRemoveClickListener later compares
            // with ==.
            buf.setLatitude(Double.valueOf(circle.a().a));
            buf.setLongitude(Double.valueOf(circle.a().b));
            buf.setRadius(Double.valueOf(circle.b()));

            owner.owner.overlays.addCircle(buf);
            // Refetched after every add so the static list includes the new Buffer.
            MapFragment.circles = owner.owner.overlays.getCircles();
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(owner.owner.context, "INVAL\u0130D FORMAT", 0).show();
        }
    }
}
