/*
 * create makes a fresh PrettyDialog on ToastUtils.mapActivity and stores it in dialog. createInput
 * does the same and then puts an EditText into the dialog's layout, kept in input. addButton acts
 * on whichever dialog was made last, so one of the create methods must run first.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

/**
 * Makes the app's PrettyDialogs on the running map screen: a plain one or one with a text field,
 * and buttons with white text on a colour. The callers keep the helper to reach the dialog and
 * the field from their button callbacks.
 */
public class PrettyDialogHelper {
    public PrettyDialog dialog;
    public EditText input;

    public PrettyDialog create() {
        dialog = new PrettyDialog(ToastUtils.mapActivity);
        return dialog;
    }

    /**
     * The field goes under the message, before the buttons: the dialog's content holds the icon,
     * title and message at 0 to 2.
     */
    public PrettyDialog createInput(int inputType, String hint) {
        // create replaces dialog but not input, so a plain dialog made after createInput still
        // leaves the old field reachable.
        create();
        input = new EditText(ToastUtils.mapActivity);
        input.setInputType(inputType);
        input.setHint(hint);
        ViewGroup root = dialog.findViewById(android.R.id.content);
        // Relies on the content's first child being the PrettyDialog's LinearLayout; any other
        // layout makes this cast throw ClassCastException.
        LinearLayout content = (LinearLayout) root.getChildAt(0);
        content.addView(input, 3, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return dialog;
    }

    public PrettyDialog addButton(String text, int colorRes, PrettyDialogCallback callback) {
        return dialog.addButton(text, android.R.color.white, colorRes, callback);
    }
}
