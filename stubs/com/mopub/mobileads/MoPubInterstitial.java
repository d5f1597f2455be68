/*
 * Stand-in for the MoPub SDK's MoPubInterstitial (ads cannot run here): a full-screen ad for one
 * ad unit. load() never gets an ad, so isReady() stays false and nothing is ever shown.
 */
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial {
    /**
     * Both arguments are dropped here; the SDK keeps them to request ads for that unit.
     */
    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void load() {
    }

    public boolean isReady() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
