/*
 * Stand-in for Google Mobile Ads' InitializationStatus (ads cannot run here): the status handed to
 * an OnInitializationCompleteListener; it carries nothing, as no ad network is started.
 */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
