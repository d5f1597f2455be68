/*
 * Stand-in for Google Mobile Ads' OnInitializationCompleteListener (ads cannot run here): told when
 * MobileAds.initialize has finished.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
