/*
 * On the dialog's confirm click, requests every permission in the list in one call and then calls
 * h() on the dialog. The results reach the activity with request code 33.
 */
package com.drabelor.mgrsharita;

import android.support.v4.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;

class PermissionConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final ActivityLogin activity;
    final List permissions;

    PermissionConfirmListener(ActivityLogin activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 33);
        sweetAlertDialog.h();
    }
}
