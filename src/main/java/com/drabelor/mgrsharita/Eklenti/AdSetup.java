/*
 * start posts one task that loads the banner. runOnUiThread runs it at once when start is called
 * on the main thread, and later otherwise. MapActivity.bannerAd must exist by the time the task
 * runs.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.app.Activity;

import com.drabelor.mgrsharita.Activity.MapActivity;
import com.google.android.gms.ads.AdRequest;

/**
 * Loads the map screen's banner (MapActivity.bannerAd, made by initAds) with a plain ad request,
 * on the activity's main thread as the ads SDK wants.
 */
public class AdSetup {
    final Activity activity;

    public AdSetup(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MapActivity.bannerAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }
}
