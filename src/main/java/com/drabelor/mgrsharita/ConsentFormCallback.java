/*
 * Reacts to the consent form's lifecycle. Once the form loads, it asks the activity to show it;
 * once the form closes or fails, it decides which ads the activity loads. Every path that loads
 * ads loads the main interstitial, and loads the secondary one only when isInstalledForDays(1)
 * returns true. Opening the form is only logged.
 */
package com.drabelor.mgrsharita;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.consent.ConsentFormListener;
import com.consent.ConsentStatus;

class ConsentFormCallback extends ConsentFormListener {
    final ActivityLogin activity;

    @Override
    public void onConsentFormClosed(final ConsentStatus consentStatus, final Boolean userPrefersAdFree) {
        Log.d(this.activity.logTag, "Requesting Consent: onConsentFormClosed");
        // Ad-free choice: opens the store listing through an ACTION_VIEW intent and finishes the
        // activity, so this path loads no ads.
        if (userPrefersAdFree) {
            Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=com.example.mgrsutmmappro"));
                activity.startActivity(intent);
                activity.finish();
        } else {
            Log.d(activity.logTag, "Requesting Consent: Requesting consent again");
            // UNKNOWN is handled like NON_PERSONALIZED here, and any other status falls to
            // default, so nothing is loaded. Example: PERSONALIZED with isInstalledForDays(1)
            // false loads only the main interstitial.
            switch (consentStatus) {
                case PERSONALIZED:
                    this.activity.loadPersonalizedAd(ActivityLogin.interstitialAdMain);
                    if (this.activity.isInstalledForDays(1)) {
                        this.activity.loadPersonalizedAd(ActivityLogin.interstitialAdSecondary);
                        return;
                    }return;
                case NON_PERSONALIZED:
                    this.activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdMain);
                    if (activity.isInstalledForDays(1)) {
                        activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdSecondary);
                        return;
                    }return;
                case UNKNOWN:
                    this.activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdMain);
                    if (activity.isInstalledForDays(1)) {
                        activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdSecondary);
                        return;
                    }return;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConsentFormError(String errorDescription) {
        Log.d(activity.logTag, "Requesting Consent: onConsentFormError. Error - " + errorDescription);
        // Any form error falls back to non-personalized ads, with the same one-day rule for the
        // secondary interstitial.
        this.activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdMain);
        if (activity.isInstalledForDays(1)) {
            activity.loadNonPersonalizedAd(ActivityLogin.interstitialAdSecondary);
        }
    }

    @Override
    public void onConsentFormLoaded() {
        Log.d(activity.logTag, "Requesting Consent: onConsentFormLoaded");
        activity.showConsentForm();
    }

    @Override
    public void onConsentFormOpened() {
        Log.d(activity.logTag, "Requesting Consent: onConsentFormOpened");
    }

    ConsentFormCallback(ActivityLogin activity) {
        this.activity = activity;
    }
}
