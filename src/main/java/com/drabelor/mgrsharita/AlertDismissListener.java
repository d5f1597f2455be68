/*
 * SweetAlertDialog click handler that only calls h() on the dialog it was invoked for.
 */
package com.drabelor.mgrsharita;

import cn.pedant.SweetAlert.SweetAlertDialog;

class AlertDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final ActivityLogin activity;

    @Override
    public void onClick(SweetAlertDialog pDialog) {
        pDialog.h();
    }

    AlertDismissListener(ActivityLogin activity) {
        this.activity = activity;
    }
}
