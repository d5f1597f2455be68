package com.drabelor.mgrsharita;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Settings screen whose controls mirror static fields of MapFragment.
 */
public class SettingsFragment extends Fragment {

	MapFragment mapFragment;
	View rootView;
	public RadioGroup compassUnitGroup;
	public RadioGroup distanceUnitGroup;
	ScrollView settingsScroll;
	TextView settingsLink;
	public CheckBox altitudeCheckBox;
	public CheckBox redlineCheckBox;

	/**
	 * Copies the static settings into the controls. Any value other than 1 shows the alternate
	 * choice, e.g. distanceUnit 2 checks radioFeet.
	 */
	final void syncSettingsUI() {
		if (MapFragment.showAltitude != 1) {
			altitudeCheckBox.setChecked(false);
		} else {
			altitudeCheckBox.setChecked(true);
		}
		if (MapFragment.showRedline != 1) {
			redlineCheckBox.setChecked(false);
		} else {
			redlineCheckBox.setChecked(true);
		}
		// check() fires the group listeners when the selection changes. This writes the unit back
		// as 1 or 2 and calls refreshDisplay.
		if (MapFragment.compassUnit != 1) {
			compassUnitGroup.check(R.id.radioMils);
		} else {
			compassUnitGroup.check(R.id.radioDegree);
		}
		if (MapFragment.distanceUnit != 1) {
			distanceUnitGroup.check(R.id.radioFeet);
		} else {
			distanceUnitGroup.check(R.id.radioMeter);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menu, container, false);
		// Found by the tag "mapFragment". The listeners below dereference it, so that fragment
		// must already exist.
		mapFragment = (MapFragment) getFragmentManager().findFragmentByTag(
				"mapFragment");
		altitudeCheckBox = (CheckBox) rootView
				.findViewById(R.id.chbShowAltitude);
		redlineCheckBox = (CheckBox) rootView.findViewById(R.id.chbShowRedline);
		distanceUnitGroup = (RadioGroup) rootView
				.findViewById(R.id.radioDistanceUnit);
		compassUnitGroup = (RadioGroup) rootView
				.findViewById(R.id.radioCompassUnit);
		settingsScroll = (ScrollView) rootView.findViewById(R.id.scrollSettings);
		// Listeners are attached here. syncSettingsUI runs only later, from the toggle click, so
		// its check() calls reach them.
		distanceUnitGroup
				.setOnCheckedChangeListener(new DistanceUnitChangeListener(this));
		compassUnitGroup
				.setOnCheckedChangeListener(new CompassUnitChangeListener(this));
		settingsLink = (TextView) rootView.findViewById(R.id.tvSettings);
		settingsLink.setOnClickListener(new SettingsToggleClickListener(this));
		return rootView;
	}

	@Override
	public void onDetach() {
		if (ActivityLogin.interstitialAdSecondary.b()) {
			ActivityLogin.interstitialAdSecondary.c();
		}
		super.onDetach();
	}
}
