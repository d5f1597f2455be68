/*
 * Runs when the delete dialog is confirmed: deletes the entry at the stored position in
 * adapter.files, drops it from that list and refreshes the adapter.
 */
package com.drabelor.mgrsharita.storage;

import cn.pedant.SweetAlert.SweetAlertDialog;

class DeleteConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final int position;

    DeleteConfirmListener(final DeleteClickListener outer, final int position) {
        this.outer = outer;
        this.position = position;
    }

    final DeleteClickListener outer;

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {

        // get runs before remove so the entry deleted is the one still at this index; removing
        // first would shift later entries down one place.
        this.outer.adapter.files.get(this.position).delete();
        this.outer.adapter.files.remove(this.position);

        this.outer.adapter.selfAdapter.notifyDataSetChanged();
        sweetAlertDialog.h();
    }
}
