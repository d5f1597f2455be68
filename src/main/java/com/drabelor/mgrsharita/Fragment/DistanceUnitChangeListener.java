/*
 * Saves the distance unit picked in the radio group as the Feet or Meter string text, which it
 * reads through the owning SettingsFragment.
 */
package com.drabelor.mgrsharita.Fragment;

import android.widget.RadioGroup;

import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.R;

class DistanceUnitChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	DistanceUnitChangeListener(SettingsFragment f) {
		settingsFragment = f;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than radioFeet, including -1 from a cleared group, selects Meter.
		if (checkedId == R.id.radioFeet) {
			// syncSettingsUI checks radioMeter only when the stored text equals the Meter string,
			// so any other stored text shows radioFeet.
			AppSettings.putString(AppSettings.keyDistanceUnit, settingsFragment.getString(R.string.Feet));
		} else {
			AppSettings.putString(AppSettings.keyDistanceUnit, settingsFragment.getString(R.string.Meter));
		}
	}
}
