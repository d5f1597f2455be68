/*
 * Click handler for a SweetAlertDialog that only calls h() on the dialog that was clicked.
 */
package com.drabelor.mgrsharita;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DismissAlertListener implements SweetAlertDialog.OnSweetClickListener {
    final MapFragment mapFragment;

    DismissAlertListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.h();
    }
}
