/*
 * Click handler that splits the clipboard's first text item on spaces and puts the first two
 * tokens into the group-4 fields.
 */
package com.drabelor.mgrsharita;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class PasteLatLngClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        try{
            ClipboardManager cm = (ClipboardManager) owner.activity.getSystemService(owner.activity.CLIPBOARD_SERVICE);
            String pasteData = cm.getPrimaryClip().getItemAt(0).getText().toString();
            // Only the first two tokens are used. With a single token, group4First is set before
            // temp[1] throws and the toast appears; an empty clipboard also ends in the toast.
            String[] temp = pasteData.trim().split(" ");
            owner.group4First.setText(temp[0].trim());
            owner.group4Second.setText(temp[1].trim());
        }catch (Exception e) {
            Toast.makeText(owner.activity, "Please enter a valid format !", Toast.LENGTH_SHORT).show();
        }
    }

    PasteLatLngClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
