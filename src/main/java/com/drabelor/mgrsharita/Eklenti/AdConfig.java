/*
 * The constructor reads the setting into the static adNetwork and then runs the callback at once,
 * so the callback can already call Companion.getAdNetwork. The value is kept for the whole
 * process, and each new AdConfig reads it again.
 */
package com.drabelor.mgrsharita.Eklenti;

import androidx.preference.PreferenceManager;

/**
 * Which ad network the app uses: "admob" or "mopub", from the setting keyAdNetwork ("admob" when
 * unset). Made in MapActivity.onCreate before AppSettings, so it reads the default preferences
 * itself; the callback then loads that network's ads.
 */
public class AdConfig {
    public static final Companion Companion = new Companion();

    static final String keyAdNetwork = "keyAdNetwork";
    static String adNetwork = "admob";

    public AdConfig(Runnable onNetworkKnown) {
        // Reads through ToastUtils.context, so that must be set before construction.
        adNetwork = PreferenceManager.getDefaultSharedPreferences(ToastUtils.context).getString(keyAdNetwork, "admob");
        onNetworkKnown.run();
    }

    public static final class Companion {
        private Companion() {
        }

        public String getAdNetwork() {
            return adNetwork;
        }
    }
}
