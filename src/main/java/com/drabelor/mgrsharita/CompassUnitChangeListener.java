package com.drabelor.mgrsharita;

import android.widget.RadioGroup;

class CompassUnitChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	CompassUnitChangeListener(SettingsFragment fragment) {
		settingsFragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 from a cleared group, selects unit 2. refreshDisplay then
		// reformats.
		if (checkedId == R.id.radioDegree) {
			MapFragment.compassUnit = 1;
		} else {
			MapFragment.compassUnit = 2;
		}
		settingsFragment.mapFragment.refreshDisplay();
	}
}
