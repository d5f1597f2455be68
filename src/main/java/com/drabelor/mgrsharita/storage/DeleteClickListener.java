/*
 * Handles a click on a delete control in a list backed by KmlFileAdapter. It reads the row index
 * from the clicked view's tag and shows a confirmation dialog; the deletion itself runs in
 * DeleteConfirmListener.
 */
package com.drabelor.mgrsharita.storage;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drabelor.mgrsharita.R;

class DeleteClickListener implements View.OnClickListener {

    final KmlFileAdapter adapter;

    DeleteClickListener(KmlFileAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position;

        // The tag must hold an Integer; a null tag throws NullPointerException when unboxed.
        position = (Integer) view.getTag();

        SweetAlertDialog sd = new SweetAlertDialog(adapter.activity, 0);
        sd.f(adapter.activity.getResources().getString(R.string.are_sure));
        sd.c(adapter.activity.getResources().getString(R.string.ok));
        sd.b(new DeleteConfirmListener(this, position));
        sd.show();
    }
}
