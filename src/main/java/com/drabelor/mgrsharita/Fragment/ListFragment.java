/*
 * Slide-in panel over the map that lists the current layer's points, routes and areas, lists KML
 * files from the ImportedKML and ExportedKML folders under ToastUtils.storagePath, and holds a
 * spinner to pick, add and delete layers. Its data comes from static lists and the Room database
 * on MapActivity, and the map is driven through ToastUtils.mapActivity. onCreateView only inflates
 * and finds views; the buttons, the spinner and the KML lists are wired when the enter animation
 * ends. Picking a layer redraws every map overlay from the database and refreshes the three lists,
 * and tapping an entry moves the map and closes the panel through onBackPressed.
 */
package com.drabelor.mgrsharita.Fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabelor.common.adapter.AreasAdapter;
import com.drabelor.common.adapter.FileListAdapter;
import com.drabelor.common.adapter.PointsAdapter;
import com.drabelor.common.adapter.RoutesAdapter;
import com.drabelor.mgrsharita.Activity.MapActivity;
import com.drabelor.mgrsharita.Eklenti.AdConfig;
import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Eklenti.KmlImporter;
import com.drabelor.mgrsharita.Eklenti.MopubAds;
import com.drabelor.mgrsharita.Eklenti.PrettyDialogHelper;
import com.drabelor.mgrsharita.Eklenti.ToastUtils;
import com.drabelor.mgrsharita.R;
import com.drabelor.mgrsharita.Room.LayerDao;
import com.drabelor.mgrsharita.Room.LayerEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

public class ListFragment extends Fragment {
    AreasAdapter areasAdapter;
    @BindView(R.id.llList)
    LinearLayout llList;
    /**
     * Bound by ListFragment_ViewBinding; of these row containers only llbtnListKML gets a click
     * handler in this class, and it forwards to kmlButton.
     */
    @BindView(R.id.llbtnListAreas)
    LinearLayout llbtnListAreas;
    @BindView(R.id.llbtnListKML)
    LinearLayout llbtnListKML;
    @BindView(R.id.llbtnListMarkers)
    LinearLayout llbtnListMarkers;
    @BindView(R.id.llbtnListRoutes)
    LinearLayout llbtnListRoutes;
    ListView areasList;
    Button addLayerButton;
    Spinner layerSpinner;
    /**
     * Rebuilt by loadLayers with "Main" at index 0 followed by the stored layer names in getAll
     * order, so a spinner position equals an index into this list.
     */
    public ArrayList<String> layerNames = new ArrayList<>();
    /**
     * Shared by both KML loaders, so it holds the adapter of whichever list was built last.
     */
    FileListAdapter kmlAdapter;
    Button kmlButton;
    ImageButton deleteLayerButton;
    LinearLayout kmlLayout;
    ArrayAdapter<String> layerAdapter;
    ListView routesList;
    RoutesAdapter routesAdapter;
    PointsAdapter pointsAdapter;
    ListView pointsList;
    View rootView;

    /**
     * Clears the adapter at once, then builds the list in a runnable posted to the UI thread. The
     * guard checks markerOverlays, the drawn markers, while the adapter is built from
     * MapActivity.markers, the stored data; with no drawn marker the list stays empty.
     */
    public void populatePointsList() {
        this.pointsList.setAdapter(null);
        this.pointsList.post(new Runnable() {
            @Override
            public void run() {
                if (MapActivity.markerOverlays.size() > 0) {
                    ListFragment.this.pointsAdapter = new PointsAdapter(ListFragment.this.getActivity(), MapActivity.markers);
                    ListFragment.this.pointsList.setAdapter(ListFragment.this.pointsAdapter);
                    ListFragment.this.pointsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            // Position i indexes MapActivity.markers as it is at tap time; the
                            // camera moves there at zoom 15 before the panel closes.
                            ToastUtils.mapActivity.moveCamera(MapActivity.markers.get(i).getLatitude(), MapActivity.markers.get(i).getLongitude(), 15.0f, null);
                            ListFragment.this.getActivity().onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills routesList from MapActivity.routes. A tap zooms to the route's bounds and closes the
     * fragment.
     */
    private void populateRoutesList() {
        this.routesList.setAdapter(null);
        this.routesList.post(new Runnable() {
            @Override
            public void run() {
                // An empty route list leaves the adapter null, so the list shows nothing and gets
                // no click handler from this call.
                if (MapActivity.routes.size() > 0) {
                    ListFragment.this.routesAdapter = new RoutesAdapter(ListFragment.this.getActivity(), MapActivity.routes);
                    ListFragment.this.routesList.setAdapter(ListFragment.this.routesAdapter);
                    ListFragment.this.routesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            ToastUtils.mapActivity.zoomToBounds(MapActivity.routes.get(i).getPoints());
                            ListFragment.this.getActivity().onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Same pattern as the routes list, for MapActivity.areas: filled only when not empty, and a
     * tap zooms to the area's point bounds and closes the panel.
     */
    private void populateAreasList() {
        this.areasList.setAdapter(null);
        this.areasList.post(new Runnable() {
            @Override
            public void run() {
                if (MapActivity.areas.size() > 0) {
                    ListFragment.this.areasAdapter = new AreasAdapter(ListFragment.this.getActivity(), MapActivity.areas);
                    ListFragment.this.areasList.setAdapter(ListFragment.this.areasAdapter);
                    ListFragment.this.areasList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                            ToastUtils.mapActivity.zoomToBounds(MapActivity.areas.get(i).getPoints());
                            ListFragment.this.getActivity().onBackPressed();
                        }
                    });
                }
            }
        });
    }

    /**
     * Opens a text-input dialog; confirming inserts a new layer and rebuilds the spinner so the
     * name appears. The dialog closes whether or not a layer was added.
     */
    private void setupAddLayerButton() {
        this.addLayerButton = this.rootView.findViewById(R.id.btnAddLayer);
        this.addLayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PrettyDialogHelper prettyDialogHelper = new PrettyDialogHelper();
                PrettyDialog dialog = prettyDialogHelper.createInput(InputType.TYPE_CLASS_TEXT, ToastUtils.getStringRes(R.string.name) + "...");
                dialog.setTitle(ListFragment.this.getActivity().getResources().getString(R.string.add_nev_layer));
                dialog.setIcon(R.drawable.ic_layer_round);
                prettyDialogHelper.addButton(ListFragment.this.getResources().getString(R.string.ok), R.color.DarkSeaGreen, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // A name of only spaces trims to length 0 and is skipped; otherwise the
                        // untrimmed text is stored, so " Camp " keeps its spaces. Existing names
                        // are not checked, so the same name can be inserted twice.
                        if (prettyDialogHelper.input.getText().toString().trim().length() > 0) {
                            LayerDao layerDao = MapActivity.database.layerDao();
                            LayerEntity layerEntity = new LayerEntity();
                            layerEntity.setName(prettyDialogHelper.input.getText().toString());
                            layerDao.insert(layerEntity);
                            ListFragment.this.loadLayers();
                        }
                        prettyDialogHelper.dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Asks for confirmation, then deletes the layer named by MapActivity.layerName, the current
     * layer, rather than reading the spinner's position.
     */
    private void setupDeleteLayerButton() {
        this.deleteLayerButton = this.rootView.findViewById(R.id.btnDeleteLayer);
        this.deleteLayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PrettyDialogHelper prettyDialogHelper = new PrettyDialogHelper();
                PrettyDialog dialog = prettyDialogHelper.create();
                dialog.setTitle(ListFragment.this.getActivity().getResources().getString(R.string.delete_current_layer));
                dialog.setMessage(ListFragment.this.getActivity().getResources().getString(R.string.sure_delete_current_layer));
                dialog.setIcon(R.drawable.ic_delete_round);
                prettyDialogHelper.addButton(ListFragment.this.getResources().getString(R.string.ok), R.color.DarkSeaGreen, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // "Main" stays, also a stored layer that was given that name.
                        if (MapActivity.layerName.equals("Main")) {
                            ToastUtils.show(ListFragment.this.getActivity().getResources().getString(R.string.main_not_delete), ToastUtils.getDrawable(R.drawable.ic_warning_round), ToastUtils.getColor(R.color.FireBrick));
                            prettyDialogHelper.dialog.dismiss();
                            return;
                        }
                        // Every stored layer whose name equals the current one is deleted, so two
                        // layers inserted under one name both go.
                        for (LayerEntity layerEntity : MapActivity.database.layerDao().getAll()) {
                            if (layerEntity.getName().equals(MapActivity.layerName)) {
                                MapActivity.database.layerDao().delete(layerEntity);
                            }
                        }
                        // Rebuilding the spinner drops the deleted name; this handler deletes only
                        // layer rows.
                        ListFragment.this.loadLayers();
                        prettyDialogHelper.dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    /**
     * Wires kmlButton to open the KML section and load both file lists, and makes the llbtnListKML
     * row forward its taps to that button.
     */
    private void setupKmlButton() {
        Button button = this.rootView.findViewById(R.id.btnListMarkers);
        Button button2 = this.rootView.findViewById(R.id.btnListRoutes);
        Button button3 = this.rootView.findViewById(R.id.btnListAreas);
        this.kmlButton = this.rootView.findViewById(R.id.btnListKML);
        this.kmlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lists load only when the section goes from GONE to VISIBLE; a tap while it
                // is already visible does nothing.
                if (ListFragment.this.kmlLayout.getVisibility() == View.GONE) {
                    ListFragment.this.kmlLayout.setVisibility(View.VISIBLE);
                    ListFragment.this.loadImportedKml();
                    ListFragment.this.loadExportedKml();
                }
            }
        });
        // Runs the handler once during setup, so the KML section opens as soon as the panel has
        // slid in.
        this.kmlButton.callOnClick();
        this.llbtnListKML.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListFragment.this.kmlButton.callOnClick();
            }
        });
    }

    /**
     * Lists ImportedKML in a runnable posted to kmlLayout so it runs on the UI thread, and shows
     * the files in listviewKML; a tap imports that file into the map and closes the panel.
     */
    private void loadImportedKml() {
        try {
            this.kmlLayout.post(new Runnable() {
                @Override
                public void run() {
                    final File[] listFiles = new File(ToastUtils.storagePath + "/MgrsUtmMap/ImportedKML").listFiles();
                    // listFiles returns null when the folder is missing or cannot be read, and
                    // then the list is left as it was. Files appear in the order listFiles gives,
                    // which File does not define.
                    if (listFiles != null) {
                        List<File> files = new ArrayList<>();
                        for (File file : listFiles) {
                            files.add(file);
                        }
                        ListFragment.this.kmlAdapter = new FileListAdapter(ListFragment.this.getActivity(), files);
                        ListView listView = ListFragment.this.rootView.findViewById(R.id.listviewKML);
                        listView.setAdapter(ListFragment.this.kmlAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                                try {
                                    // Index i refers to the array captured at listing time, not to
                                    // a fresh listing. If that file is gone, a toast says so, and
                                    // the fragment closes either way.
                                    new KmlImporter(ToastUtils.mapActivity).importFile(new FileInputStream(listFiles[i]));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(ListFragment.this.getString(R.string.kml_not_read), ToastUtils.getDrawable(R.drawable.ic_warning_round), ToastUtils.getColor(R.color.FireBrick));
                                }
                                ListFragment.this.getActivity().onBackPressed();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadImportedKml for the ExportedKML folder and listviewKML2, except that a file that
     * cannot be opened is only logged, with no toast, before the panel closes.
     */
    private void loadExportedKml() {
        try {
            this.kmlLayout.post(new Runnable() {
                @Override
                public void run() {
                    final File[] listFiles = new File(ToastUtils.storagePath + "/MgrsUtmMap/ExportedKML").listFiles();
                    if (listFiles != null) {
                        List<File> files = new ArrayList<>();
                        for (File file : listFiles) {
                            files.add(file);
                        }
                        ListFragment.this.kmlAdapter = new FileListAdapter(ListFragment.this.getActivity(), files);
                        ListView listView = ListFragment.this.rootView.findViewById(R.id.listviewKML2);
                        listView.setAdapter(ListFragment.this.kmlAdapter);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                                try {
                                    new KmlImporter(ToastUtils.mapActivity).importFile(new FileInputStream(listFiles[i]));
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                }
                                ListFragment.this.getActivity().onBackPressed();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the layer spinner from the database and attaches the handler that switches the map
     * to the chosen layer. Runs after setup and after each add or delete.
     */
    private void loadLayers() {
        this.layerSpinner = this.rootView.findViewById(R.id.spinner);
        this.layerNames.clear();
        this.layerNames.add("Main");
        for (LayerEntity layerEntity : MapActivity.database.layerDao().getAll()) {
            this.layerNames.add(layerEntity.getName());
        }
        this.layerAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, this.layerNames);
        this.layerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.layerSpinner.setAdapter(this.layerAdapter);
        // The selected position is taken from layerIndex and applied only if it is
        // within the spinner's count. Otherwise the spinner stays on position 0.
        if (this.layerSpinner.getAdapter().getCount() > ToastUtils.mapActivity.layerIndex) {
            this.layerSpinner.setSelection(ToastUtils.mapActivity.layerIndex);
        }
        this.layerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // The chosen name and position are saved in AppSettings; the position restored on
                // the next load comes from the map activity's layerIndex.
                AppSettings.putString(AppSettings.keyLayer, ListFragment.this.layerSpinner.getSelectedItem().toString());
                AppSettings.putInt(AppSettings.layerIndexKey, i);
                // Each overlay is removed from the map before its list is cleared; clearing first
                // would drop the only references and leave the old layer drawn.
                for (com.google.android.gms.maps.model.Marker overlay : MapActivity.markerOverlays) {
                    overlay.remove();
                }
                for (com.google.android.gms.maps.model.Polyline polyline : MapActivity.polylines) {
                    polyline.remove();
                }
                for (com.google.android.gms.maps.model.Polygon polygon : MapActivity.polygons) {
                    polygon.remove();
                }
                for (com.google.android.gms.maps.model.Circle circle : MapActivity.circleOverlays) {
                    circle.remove();
                }
                MapActivity.markerOverlays.clear();
                MapActivity.polylines.clear();
                MapActivity.polygons.clear();
                MapActivity.circleOverlays.clear();
                // The four data lists are reloaded by MapActivity.layerName, and the mapActivity
                // calls below draw them.
                MapActivity.markers = (ArrayList) MapActivity.database.markerDao().getByLayer(MapActivity.layerName);
                MapActivity.routes = (ArrayList) MapActivity.database.polylineDao().getByLayer(MapActivity.layerName);
                MapActivity.areas = (ArrayList) MapActivity.database.polygonDao().getByLayer(MapActivity.layerName);
                MapActivity.circles = (ArrayList) MapActivity.database.bufferDao().getByLayer(MapActivity.layerName);
                ToastUtils.mapActivity.loadRoutesForLayer(MapActivity.routes);
                ToastUtils.mapActivity.loadAreasForLayer(MapActivity.areas);
                ToastUtils.mapActivity.addMarkersForLayer(MapActivity.markers);
                ToastUtils.mapActivity.drawCircles(MapActivity.circles);
                // Selections are cleared because they may point to objects of the layer just taken
                // off the map.
                MapActivity.selectedRoute = null;
                MapActivity.selectedPolygon = null;
                MapActivity.selectedMarker = null;
                // The three lists are refreshed from the newly loaded data.
                ListFragment.this.populatePointsList();
                ListFragment.this.populateRoutesList();
                ListFragment.this.populateAreasList();
            }
        });
    }

    /**
     * Tapping the llList container closes the panel, the same as pressing back.
     */
    @OnClick(R.id.llList)
    public void llListClick(LinearLayout linearLayout) {
        getActivity().onBackPressed();
    }

    /**
     * Exit transitions get null, so no custom animator. nextAnim is ignored, so every entry uses
     * the slide-in animator and all setup waits for it to end.
     */
    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if (!enter) {
            return null;
        }
        Animator loadAnimator = AnimatorInflater.loadAnimator(getActivity(), R.animator.fragment_slide_right_enter);
        loadAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The add, delete and KML handlers are wired before loadLayers. setupKmlButton may
                // already have loaded the KML lists, and the two calls after loadLayers load them
                // again, each time replacing the adapters.
                ListFragment.this.setupAddLayerButton();
                ListFragment.this.setupDeleteLayerButton();
                ListFragment.this.setupKmlButton();
                ListFragment.this.loadLayers();
                ListFragment.this.loadImportedKml();
                ListFragment.this.loadExportedKml();
            }
        });
        return loadAnimator;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ButterKnife.bind must come after inflation because it looks up views in rootView; the
        // list fields found here must be set before the spinner handler calls the populate
        // methods.
        this.rootView = layoutInflater.inflate(R.layout.fragment_list, viewGroup, false);
        ButterKnife.bind(this, this.rootView);
        LinearLayout listLayout = this.rootView.findViewById(R.id.llList);
        this.kmlLayout = this.rootView.findViewById(R.id.llListKML);
        this.pointsList = this.rootView.findViewById(R.id.listview1);
        this.routesList = this.rootView.findViewById(R.id.listview2);
        this.areasList = this.rootView.findViewById(R.id.listview3);
        return this.rootView;
    }

    @Override
    public void onDetach() {
        // Leaving the panel shows an ad for the configured network: for admob the rewarded ad only
        // if one is loaded, or the mopub one; any other value shows nothing.
        if (AdConfig.Companion.getAdNetwork().equals("admob")) {
            if (MapActivity.rewardedAd != null) {
                MapActivity.rewardedAd.show(getActivity());
            }
        } else if (AdConfig.Companion.getAdNetwork().equals("mopub")) {
            MopubAds.getInstance(getActivity()).show(2);
        }
        super.onDetach();
    }
}
