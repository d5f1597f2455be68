/*
 * Holds one lazily made, process-wide set of MoPub interstitials, one per entry of adUnitIds, and
 * shows them by 1-based placement. getInstance builds the set on its first call, and every
 * interstitial starts loading at once, so a later show call may find it ready.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.app.Activity;
import android.content.Context;

import com.mopub.mobileads.MoPubInterstitial;

/**
 * The MoPub interstitials, used when AdConfig's network is "mopub": placement 1 is shown on
 * leaving the map screen, 2 on closing the list or menu screen. Both are loaded when the instance
 * is made.
 */
public class MopubAds {
    static final String[] adUnitIds = {"YOUR_MOPUB_EXIT_AD_UNIT_ID", "YOUR_MOPUB_SCREEN_AD_UNIT_ID"};
    static MopubAds instance;

    final MoPubInterstitial[] interstitials = new MoPubInterstitial[adUnitIds.length];

    MopubAds(Activity activity) {
        for (int i = 0; i < adUnitIds.length; i++) {
            interstitials[i] = new MoPubInterstitial(activity, adUnitIds[i]);
            interstitials[i].load();
        }
    }

    /**
     * The context is the activity the interstitials are shown over.
     */
    public static MopubAds getInstance(Context context) {
        if (instance == null) {
            // Only the first call's context is ever used, and it must be an Activity, or the cast
            // throws ClassCastException.
            instance = new MopubAds((Activity) context);
        }
        return instance;
    }

    /**
     * An interstitial that has not loaded yet is not shown.
     */
    public void show(int placement) {
        // Placement 1 maps to index 0; any value outside 1 to 2 throws
        // ArrayIndexOutOfBoundsException.
        MoPubInterstitial interstitial = interstitials[placement - 1];
        if (interstitial.isReady()) {
            interstitial.show();
        }
    }
}
