package com.drabelor.mgrsharita.Fragment;

import android.graphics.PorterDuff;
import android.view.View;

/**
 * Opens or closes the settings scroll. Opening copies the stored settings into the controls and
 * tints this button.
 */
class SettingsToggleClickListener implements View.OnClickListener {
	final SettingsFragment settingsFragment;

	SettingsToggleClickListener(SettingsFragment fragment) {
		settingsFragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (settingsFragment.settingsScroll.getVisibility() == View.GONE) {
			settingsFragment.settingsScroll.setVisibility(View.VISIBLE);
			settingsFragment.syncSettingsUI();
			// The colour filter stays while the settings are open and is cleared on close.
			view.getBackground().setColorFilter(-279679366,
					PorterDuff.Mode.SRC_ATOP);
		} else {
			settingsFragment.settingsScroll.setVisibility(View.GONE);
			view.getBackground().clearColorFilter();
		}
	}
}
