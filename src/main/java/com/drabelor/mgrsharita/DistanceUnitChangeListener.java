package com.drabelor.mgrsharita;

import android.widget.RadioGroup;

class DistanceUnitChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	DistanceUnitChangeListener(SettingsFragment f) {
		settingsFragment = f;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than radioFeet, including -1 from a cleared group, selects unit 1.
		if (checkedId == R.id.radioFeet) {
			MapFragment.distanceUnit = 2;
		} else {
			MapFragment.distanceUnit = 1;
		}
		settingsFragment.mapFragment.refreshDisplay();
	}
}
