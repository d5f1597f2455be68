/*
 * Imports the KML file the user taps in the list. It opens the file, builds a layer on googleMap,
 * calls d() on it, and hands it to the map fragment's kmlLayers list and addKmlLayer. Parse or
 * read errors show a toast instead.
 */
package com.drabelor.mgrsharita;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class FileImportClickListener implements AdapterView.OnItemClickListener {

	final KmlFileListFragment fragment;
	final File[] files;

	FileImportClickListener(KmlFileListFragment f, File[] fileArray) {
		fragment = f;
		files = fileArray;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			com.google.android.gms.maps.c_2 map = MapFragment.googleMap;
			// position indexes the same array that KmlFileListFragment copied in order into the
			// adapter, so rows and files line up.
			File file = files[position];
			FileInputStream input = new FileInputStream(file);
			b.c.d.a.a.b.f_2 kmlLayer = new b.c.d.a.a.b.f_2(map, input, fragment.getActivity());
			// d() runs before the layer is stored, so mapFragment receives the layer only if that
			// call returns without throwing.
			kmlLayer.d();
			fragment.mapFragment.kmlLayers.add(kmlLayer);
			fragment.mapFragment.addKmlLayer(kmlLayer);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(), R.string.kml_not_read, 0).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(fragment.getActivity(), R.string.kml_not_read, 0).show();
		}
		// This runs even after a parse or read failure, which a toast reports, so the list always closes.
		fragment.getActivity().onBackPressed();
	}
}
