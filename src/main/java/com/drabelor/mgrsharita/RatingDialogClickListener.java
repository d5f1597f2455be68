/*
 * Submit handler for the rating dialog. It routes high ratings to the activity's rate action and
 * thanks the user otherwise, records that a rating was given, resets interstitialAdMain and closes
 * the dialog.
 */
package com.drabelor.mgrsharita;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingDialogClickListener implements View.OnClickListener {
    final ActivityLogin login;
    final RatingBar ratingBar;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        // Ratings of 4.0 and above go to clicktvRateUs, for example 4.0 or 4.5; a rating of 3.5
        // only shows the thank-you toast.
        if (ratingBar.getRating() >= 4.0f) {
            login.clicktvRateUs(view);
        } else {
            Toast.makeText(login, "Thanks For rating !", Toast.LENGTH_SHORT).show();
        }
        // isRated is stored as true whatever the score and committed before the dialog is
        // dismissed.
        login.preferencesEditor.putBoolean("isRated", true);
        login.preferencesEditor.commit();
        login.interstitialAdMain = new com.google.android.gms.ads.i(login);
        dialog.dismiss();
    }

    RatingDialogClickListener(ActivityLogin login, RatingBar ratingBar, Dialog dialog) {
        this.login = login;
        this.ratingBar = ratingBar;
        this.dialog = dialog;
    }
}
