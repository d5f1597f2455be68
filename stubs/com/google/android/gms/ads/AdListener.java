/*
 * Stand-in for Google Mobile Ads' AdListener (ads cannot run here): banner events, each doing
 * nothing unless overridden. As no ad is shown, none is ever fired.
 */
package com.google.android.gms.ads;

/**
 * Only onAdClicked is declared here; the real class also has onAdLoaded, onAdFailedToLoad,
 * onAdOpened, onAdClosed and onAdImpression.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }
}
