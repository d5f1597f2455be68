/*
 * Confirm handler for the permission dialog. It requests the stored permissions from the system
 * with request code 33, then calls h() on the dialog.
 */
package com.drabelor.mgrsharita;

import android.support.v4.app.ActivityCompat;

import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

class PermissionAlertListener implements SweetAlertDialog.OnSweetClickListener {
    final ActivityLogin login;
    final List permissions;

    @Override
    public void onClick(SweetAlertDialog pDialog) {
        // The list must hold only Strings; copying it into a String[] throws ArrayStoreException
        // otherwise.
        ActivityCompat.requestPermissions(login, (String[]) permissions.toArray(new String[permissions.size()]), 33);
        pDialog.h();
    }

    PermissionAlertListener(ActivityLogin login, List permissions) {
        this.login = login;
        this.permissions = permissions;
    }
}
