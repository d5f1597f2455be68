/*
 * Picks the ad mode once the consent status has been refreshed. Known statuses load ads directly.
 * An unknown status hands over to the activity's consent form when the request location is in the
 * EEA or unknown, and loads personalized ads otherwise.
 */
package com.drabelor.mgrsharita;

import android.util.Log;

import com.consent.ConsentInfoUpdateListener;
import com.consent.ConsentInformation;
import com.consent.ConsentStatus;

class ConsentInfoListener implements ConsentInfoUpdateListener {
    final ActivityLogin activity;

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        switch (consentStatus) {
            case PERSONALIZED:
                // The secondary interstitial is added only when isInstalledForDays(1) is true;
                // otherwise only the main one is loaded.
                this.activity.loadPersonalizedAd(ActivityLogin.interstitialAdMain);
                if (this.activity.isInstalledForDays(1)) {
                    this.activity.loadPersonalizedAd(ActivityLogin.interstitialAdSecondary);
                    return;
                }
                return;
            case NON_PERSONALIZED:
                this.activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdMain);
                if (this.activity.isInstalledForDays(1)) {
                    this.activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdSecondary);
                    return;
                }
                return;
            case UNKNOWN:
                Log.d(this.activity.logTag, "Requesting Consent");
                // On the consent-form branch no ad is loaded here. Outside the EEA, UNKNOWN is
                // treated as PERSONALIZED, whereas ConsentFormCallback treats UNKNOWN as
                // non-personalized.
                if (ConsentInformation.getInstance(this.activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    this.activity.loadConsentForm();
                    return;
                }
                this.activity.loadPersonalizedAd(ActivityLogin.interstitialAdMain);
                if (this.activity.isInstalledForDays(1)) {
                    this.activity.loadPersonalizedAd(ActivityLogin.interstitialAdSecondary);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // Failure is only logged, so this path loads no ad.
        Log.d(this.activity.logTag, errorDescription);
    }

    ConsentInfoListener(ActivityLogin activity) {
        this.activity = activity;
    }
}
