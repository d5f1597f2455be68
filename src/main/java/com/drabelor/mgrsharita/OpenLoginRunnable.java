/*
 * Starts ActivityLogin from the splash screen, then finishes the splash so Back does not return to
 * it.
 */
package com.drabelor.mgrsharita;

import android.content.Intent;

class OpenLoginRunnable implements Runnable {
	final SplashActivity activity;

	OpenLoginRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent = new Intent(activity, ActivityLogin.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
