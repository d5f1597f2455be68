/*
 * Click handler that splits the clipboard's first text item on spaces and fills the three group-2
 * fields with the first three tokens; the fields are not parsed here.
 */
package com.drabelor.mgrsharita;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class PasteAltCoordinateClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        try{
            ClipboardManager cm = (ClipboardManager) owner.activity.getSystemService(owner.activity.CLIPBOARD_SERVICE);
            String pasteData = cm.getPrimaryClip().getItemAt(0).getText().toString();
            // Splitting is on single spaces: "a b c" fills all three fields, while "a b" fills two
            // before temp[2] throws, leaving the third field unchanged. An empty clipboard gives a
            // null clip and also lands in the catch.
            String[] temp = pasteData.trim().split(" ");
            owner.group2First.setText(temp[0]);
            owner.group2Second.setText(temp[1]);
            owner.group2Third.setText(temp[2]);
        }catch (Exception e) {
            Toast.makeText(owner.activity, "Please enter a valid format !", Toast.LENGTH_SHORT).show();
        }
    }

    PasteAltCoordinateClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
