/*
 * Dialog confirm handler that pops the top entry from the activity's fragment back stack and then
 * finishes the activity, closing the screen.
 */
package com.drabelor.mgrsharita;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ExitAlertListener implements SweetAlertDialog.OnSweetClickListener {
    final ActivityLogin activity;

    @Override
    public void onClick(SweetAlertDialog pDialog) {
        this.activity.getFragmentManager().popBackStack();
        this.activity.finish();
    }

    ExitAlertListener(ActivityLogin activity) {
        this.activity = activity;
    }
}
