/*
 * The constructor's only work is one Runnable. It is posted to the main looper rather than run
 * inline, so it fires only after the current main-thread message has finished.
 */
package com.drabelor.mgrsharita.Eklenti;

import android.os.Handler;
import android.os.Looper;

/**
 * Made in MapActivity's constructor, before the activity has a context. It queues the consent
 * dialog on the main thread, so the dialog opens once the activity's start (onCreate, which sets
 * ToastUtils.mapActivity, to onResume) has run. The dialog skips itself once consent is stored and
 * then only asks for the permissions.
 */
public class StartupHelper {
    public StartupHelper() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // ToastUtils.mapActivity must already be set when this runs, or the call throws
                // NullPointerException.
                ToastUtils.mapActivity.showConsentDialog();
            }
        });
    }
}
