package com.drabelor.mgrsharita.Fragment;

import android.widget.RadioGroup;

import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.R;

class CompassUnitChangeListener implements RadioGroup.OnCheckedChangeListener {
	final SettingsFragment settingsFragment;

	CompassUnitChangeListener(SettingsFragment fragment) {
		settingsFragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id, including -1 from a cleared group, selects Mils. AppSettings' change
		// listener then reformats.
		if (checkedId == R.id.radioDegree) {
			AppSettings.putString(AppSettings.keyAngleUnit, settingsFragment.getString(R.string.Degree));
		} else {
			AppSettings.putString(AppSettings.keyAngleUnit, settingsFragment.getString(R.string.Mils));
		}
	}
}
