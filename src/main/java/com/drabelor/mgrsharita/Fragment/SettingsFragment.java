package com.drabelor.mgrsharita.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.R;

/**
 * Settings screen whose controls mirror the stored settings of AppSettings.
 */
public class SettingsFragment extends Fragment {

	View rootView;
	public RadioGroup compassUnitGroup;
	public RadioGroup distanceUnitGroup;
	ScrollView settingsScroll;
	TextView settingsLink;
	public CheckBox altitudeCheckBox;
	public CheckBox redlineCheckBox;

	/**
	 * Copies the stored settings into the controls. Any value other than the first choice shows the
	 * alternate one, e.g. a distance unit of Feet checks radioFeet.
	 */
	final void syncSettingsUI() {
		if (!AppSettings.getBoolean(AppSettings.keyShowAltitude, true)) {
			altitudeCheckBox.setChecked(false);
		} else {
			altitudeCheckBox.setChecked(true);
		}
		if (!AppSettings.getBoolean("keyRedline_free", false)) {
			redlineCheckBox.setChecked(false);
		} else {
			redlineCheckBox.setChecked(true);
		}
		// check() fires the group listeners when the selection changes. This writes the unit back
		// as the text it already has.
		if (!AppSettings.angleUnit.equals(getString(R.string.Degree))) {
			compassUnitGroup.check(R.id.radioMils);
		} else {
			compassUnitGroup.check(R.id.radioDegree);
		}
		if (!AppSettings.distanceUnit.equals(getString(R.string.Meter))) {
			distanceUnitGroup.check(R.id.radioFeet);
		} else {
			distanceUnitGroup.check(R.id.radioMeter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_settings, container, false);
		altitudeCheckBox = (CheckBox) rootView
				.findViewById(R.id.chbShowAltitude);
		redlineCheckBox = rootView.findViewById(R.id.chbShowRedline);
		altitudeCheckBox.setOnCheckedChangeListener((box, checked) -> AppSettings.putBoolean(AppSettings.keyShowAltitude, checked));
		redlineCheckBox.setOnCheckedChangeListener((box, checked) -> AppSettings.putBoolean("keyRedline_free", checked));
		distanceUnitGroup = (RadioGroup) rootView
				.findViewById(R.id.radioDistanceUnit);
		compassUnitGroup = (RadioGroup) rootView
				.findViewById(R.id.radioCompassUnit);
		settingsScroll = rootView.findViewById(R.id.scrollSettings);
		// Listeners are attached here. syncSettingsUI runs only later, from the toggle click, so
		// its check() calls reach them.
		distanceUnitGroup
				.setOnCheckedChangeListener(new DistanceUnitChangeListener(this));
		compassUnitGroup
				.setOnCheckedChangeListener(new CompassUnitChangeListener(this));
		settingsLink = rootView.findViewById(R.id.tvSettings);
		settingsLink.setOnClickListener(new SettingsToggleClickListener(this));
		// Opened from the menu, the screen shows its controls at once.
		settingsLink.performClick();
		return rootView;
	}
}
