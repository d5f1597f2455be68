/*
 * Subclass of b_2 tied to an ActivityLogin; a() is left empty and d() only calls the parent.
 */
package com.drabelor.mgrsharita;

class BannerAdListener extends com.google.android.gms.ads.b_2 {
    final ActivityLogin activity;

    @Override
    public void a() { }

    @Override
    public void d() {
        super.d();
    }

    BannerAdListener(ActivityLogin activity) {
        this.activity = activity;
    }
}
