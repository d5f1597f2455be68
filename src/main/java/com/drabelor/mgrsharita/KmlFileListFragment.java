/*
 * Lists the files in the ImportedKML folder on external storage and lets a tap import one through
 * FileImportClickListener. The map fragment is looked up by the tag "mapFragment" when the view is
 * created.
 */
package com.drabelor.mgrsharita;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drabelor.mgrsharita.storage.KmlFileAdapter;

import java.io.File;
import java.util.ArrayList;

public class KmlFileListFragment extends Fragment {

	MapFragment mapFragment;
	View rootView;
	KmlFileAdapter fileAdapter;

	public void loadKmlFiles() {
		try {
			File kmlDir = new File(Environment.getExternalStorageDirectory()
					+ "/MgrsUtmMap/ImportedKML");
			// listFiles() returns null when the folder is missing or cannot be listed, and the
			// method then returns, leaving the ListView without an adapter.
			File[] files = kmlDir.listFiles();
			if (files == null) {
				return;
			}
			ArrayList<File> arrayList = new ArrayList<File>();
			for (File file : files) {
				arrayList.add(file);
			}
			// The raw array, not the copy, goes to the click listener; both keep the listing
			// order, so list positions match array indexes.
			fileAdapter = new KmlFileAdapter(getActivity(), arrayList);
			final ListView listView = (ListView) rootView
					.findViewById(R.id.listview2);
			listView.setAdapter(fileAdapter);
			listView.setOnItemClickListener(new FileImportClickListener(this,
					files));
		} catch (Exception e) {
			// Any other failure is only printed, and the screen stays up with whatever was already
			// set.
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_list, container, false);
		mapFragment = (MapFragment) getFragmentManager().findFragmentByTag(
				"mapFragment");
		// rootView must be assigned before this call because loadKmlFiles looks up the ListView
		// inside it.
		loadKmlFiles();
		return rootView;
	}

	@Override
	public void onDetach() {
		// c() is called only when b() returns true, and always before super.onDetach().
		if (ActivityLogin.interstitialAdSecondary.b()) {
			ActivityLogin.interstitialAdSecondary.c();
		}
		super.onDetach();
	}
}
