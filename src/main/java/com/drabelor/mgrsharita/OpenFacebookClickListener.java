/*
 * Click handler that starts the activity described by the intent ActivityLogin.buildFacebookIntent
 * builds from the package manager and a fixed page address.
 */
package com.drabelor.mgrsharita;

import android.view.View;

class OpenFacebookClickListener implements View.OnClickListener {
    final ActivityLogin activity;

    @Override
    public void onClick(View view) {
        this.activity.startActivity(ActivityLogin.buildFacebookIntent(this.activity.getPackageManager(), "https://www.facebook.com/exampleapps"));
    }

    OpenFacebookClickListener(ActivityLogin activity) {
        this.activity = activity;
    }
}
