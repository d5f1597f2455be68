/*
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (ads cannot run here): told whether
 * InterstitialAd.load got an ad; each method does nothing unless overridden.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
