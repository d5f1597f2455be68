/*
 * Logs ad callbacks to Logcat under the tag "Ads" using Log.i, one fixed message per override. d()
 * is empty, and onAdFailedToLoad logs without the error code it receives.
 */
package com.drabelor.mgrsharita;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdLogListener extends AdListener {
    final MapFragment mapFragment;

    AdLogListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
        Log.i("Ads", "onAdOpened");
    }

    @Override
    public void c() {
        Log.i("Ads", "onAdLeftApplication");
    }

    @Override
    public void a() {
        Log.i("Ads", "onAdClosed");
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.i("Ads", "onAdFailedToLoad");
    }
}
