/*
 * Stand-in for Google Mobile Ads' LoadAdError (ads cannot run here): why an ad failed to load. The
 * app reads nothing from it, so it holds nothing.
 */
package com.google.android.gms.ads;

public final class LoadAdError {
}
