/*
 * Cancel handler for the permission dialog. It requests the same permissions with the same request
 * code 33 as PermissionAlertListener, so backing out of the dialog still triggers the system
 * permission request.
 */
package com.drabelor.mgrsharita;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import java.util.List;

class PermissionCancelListener implements DialogInterface.OnCancelListener {
    final ActivityLogin login;
    final List permissions;

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ActivityCompat.requestPermissions(login, (String[]) permissions.toArray(new String[permissions.size()]), 33);
    }

    PermissionCancelListener(ActivityLogin login, List permissions) {
        this.login = login;
        this.permissions = permissions;
    }
}
