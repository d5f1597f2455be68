/*
 * Cancel handler holding the activity and the permission list; onCancel turns the list into a
 * String array and requests those permissions with code 33.
 */
package com.drabelor.mgrsharita;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import java.util.List;

/**
 * Cancelling the rationale dialog still asks for the permissions, using request code 33 as
 * PermissionConfirmListener does.
 */
class PermissionRationaleCancelListener implements DialogInterface.OnCancelListener {
    final ActivityLogin activity;
    final List permissions;

    PermissionRationaleCancelListener(ActivityLogin activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The raw list must hold only Strings; any other element makes toArray throw
        // ArrayStoreException.
        ActivityCompat.requestPermissions(activity, (String[]) permissions.toArray(new String[permissions.size()]), 33);
    }
}
