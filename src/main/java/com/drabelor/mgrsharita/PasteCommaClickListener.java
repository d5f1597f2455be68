/*
 * Click handler that splits the clipboard's first text item at commas and fills the two group-3
 * fields with the trimmed first two parts.
 */
package com.drabelor.mgrsharita;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class PasteCommaClickListener implements View.OnClickListener {
    final MapFragment owner;

    @Override
    public void onClick(View view) {
        try{
            ClipboardManager cm = (ClipboardManager) owner.activity.getSystemService(owner.activity.CLIPBOARD_SERVICE);
            String pasteData = cm.getPrimaryClip().getItemAt(0).getText().toString();
            // For example, " 12.5 , 40.1 " is trimmed, split at the comma and trimmed again,
            // giving "12.5" and "40.1". Text with no comma sets the first field before temp[1]
            // throws.
            String[] temp = pasteData.trim().split(",");
            owner.group3First.setText(temp[0].trim());
            owner.group3Second.setText(temp[1].trim());
        }catch (Exception e) {
            Toast.makeText(owner.activity, "Please enter a valid format !", Toast.LENGTH_SHORT).show();
        }
    }

    PasteCommaClickListener(MapFragment owner) {
        this.owner = owner;
    }
}
