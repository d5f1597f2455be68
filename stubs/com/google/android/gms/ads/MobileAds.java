/*
 * Stand-in for Google Mobile Ads' MobileAds (ads cannot run here): initialize() starts nothing, so
 * the completion listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
