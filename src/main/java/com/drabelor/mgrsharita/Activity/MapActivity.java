/*
 * MapActivity is the main map screen. It shows a Google Map and lets the user place markers, draw
 * routes and areas at the map centre, and drop circles there, saving each one in a Room database
 * under the current layer name. onCreate binds the views, starts location updates and asks for the
 * map. Once the map exists, onMapReady wires the editing buttons and draws the stored entities for
 * layerName, using the database that onResume builds. Location fixes, sensor events and camera
 * callbacks share a set of static fields for the map, the selected shapes and the cached entity
 * lists. Those fields drive the coordinate readout, the distance and bearing from the device, the
 * compass, location following and auto-tracking.
 */
package com.drabelor.mgrsharita.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.Html;
import android.text.InputType;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.autofit.et.lib.AutoFitEditText;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.data.kml.KmlLayer;
import com.google.maps.android.ui.IconGenerator;
import com.skyfishjy.library.RippleBackground;
import es.dmoral.toasty.Toasty;
import ratingdialog.RatingDialog;
import com.drabelor.lib.adapter.IconAdapter;
import com.drabelor.lib.geo.CoordinateConverter;
import com.drabelor.lib.geo.MapAttribution;
import com.drabelor.lib.geo.MapShapes;
import com.drabelor.lib.geo.UnitFormatter;
import com.drabelor.lib.storage.FileCopier;
import com.drabelor.mgrsharita.Eklenti.AdConfig;
import com.drabelor.mgrsharita.Eklenti.AdSetup;
import com.drabelor.mgrsharita.Eklenti.AltitudeFetcher;
import com.drabelor.mgrsharita.Eklenti.AppSettings;
import com.drabelor.mgrsharita.Eklenti.CompassHelper;
import com.drabelor.mgrsharita.Eklenti.FileUtils;
import com.drabelor.mgrsharita.Eklenti.ForegroundService;
import com.drabelor.mgrsharita.Eklenti.KmlExporter;
import com.drabelor.mgrsharita.Eklenti.KmlImporter;
import com.drabelor.mgrsharita.Eklenti.MopubAds;
import com.drabelor.mgrsharita.Eklenti.PermissionHelper;
import com.drabelor.mgrsharita.Eklenti.PrettyDialogHelper;
import com.drabelor.mgrsharita.Eklenti.StartupHelper;
import com.drabelor.mgrsharita.Eklenti.ToastUtils;
import com.drabelor.mgrsharita.Eklenti.UriPathResolver;
import com.drabelor.mgrsharita.Fragment.ListFragment;
import com.drabelor.mgrsharita.Fragment.MenuFragment;
import com.drabelor.mgrsharita.R;
import com.drabelor.mgrsharita.Room.AppDatabase;
import com.drabelor.mgrsharita.Room.AreaEntity;
import com.drabelor.mgrsharita.Room.CircleEntity;
import com.drabelor.mgrsharita.Room.MarkerEntity;
import com.drabelor.mgrsharita.Room.RouteEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import libs.mjn.prettydialog.PrettyDialog;
import libs.mjn.prettydialog.PrettyDialogCallback;

import org.xmlpull.v1.XmlPullParserException;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback, SensorEventListener {

    /**
     * Set only when an interstitial load succeeds; a failed load leaves the previous value.
     * onBackPressed shows it when the ad network is admob and the field is not null.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Loaded through the same interstitial API as interstitialAd, from rewardAdUnitId, and stored
     * here on success.
     */
    public static InterstitialAd rewardedAd;
    /**
     * Recreated on every initAds call, which also runs on each configuration change under admob,
     * replacing the view inside adContainer.
     */
    public static AdView bannerAd;
    /**
     * Set when the activity is opened with a file URI. While it is non-null, the first location
     * fix does not move the camera, so the view the imported file sets is kept.
     */
    public static InputStream kmlStream;
    /**
     * Display density, read once in onCreate. It scales stroke widths (routes twice it, tracks
     * three times) and the padding used by zoomToBounds.
     */
    public static float density;
    /**
     * Degrees added to the sensor azimuth in onSensorChanged. It is recomputed on every fix and is
     * 0 unless the north reference setting equals the true-north string.
     */
    public static float declination;
    /**
     * Default shared preferences; onBackPressed and showRateDialog read and write the "isRated"
     * flag through it and prefsEditor.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    /**
     * Replaced on every onResume: the previous instance is closed and a new one is built with
     * main-thread queries allowed, so every DAO call in this class runs synchronously on the UI
     * thread.
     */
    public static AppDatabase database;
    /**
     * Each new marker, route, area and circle is stored with this value, and every load filters by
     * it. updateCoordinateDisplay reloads it from AppSettings, falling back to "Main".
     */
    public static String layerName = "Main";
    /**
     * The line the route editor extends. When the editor opens, it is set to the last tagged line
     * in polylines whose tag contains neither "track" nor "kml".
     */
    public static Polyline selectedRoute;
    /**
     * The live auto-track line. Each fix appends a point to it while btnAutoTrack is "on", and its
     * tag starts with "track" so other code can tell it apart.
     */
    public static Polyline trackPolyline;
    /**
     * The area the polygon editor extends, picked like selectedRoute but from polygons.
     */
    public static Polygon selectedPolygon;
    /**
     * Set when a tagged marker is clicked and cleared by map clicks, deletes and closing the
     * marker panel.
     */
    public static Marker selectedMarker;
    public static GoogleMap map;
    /**
     * Cache of the marker rows for the current layer. It is reloaded with getByLayer after each
     * insert or delete, and delete handlers find rows in it by id.
     */
    public static ArrayList<MarkerEntity> markers = new ArrayList<>();
    /**
     * Cached route rows; saveRoute decides between update and insert by matching a line's tag
     * against the ids here.
     */
    public static ArrayList<RouteEntity> routes = new ArrayList<>();
    /**
     * Cached area rows, used by saveArea in the same way as routes by saveRoute.
     */
    public static ArrayList<AreaEntity> areas = new ArrayList<>();
    /**
     * Cached circle rows for the current layer; the circle delete handler looks up rows by the
     * circle's tag here.
     */
    public static ArrayList<CircleEntity> circles = new ArrayList<>();
    /**
     * Lines the route editor can resume. Routes drawn from storage and lines made by the editor
     * are added here; the live track is added only when auto-track is switched off.
     */
    public static ArrayList<Polyline> polylines = new ArrayList<>();
    /**
     * Polygons the area editor can resume, filled by addAreaToMap and the editor's add button.
     */
    public static ArrayList<Polygon> polygons = new ArrayList<>();
    /**
     * Every marker this class draws, so btnMarkerModeClick can remove them all before redrawing in
     * the other style.
     */
    public static List<Marker> markerOverlays = new ArrayList<>();
    /**
     * Circles drawn on the map, so drawCircles can remove them before redrawing.
     */
    public static List<Circle> circleOverlays = new ArrayList<>();
    /**
     * Read by initAds when it requests the interstitial; rewardAdUnitId and bannerAdUnitId below
     * are read there too.
     */
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String rewardAdUnitId = "YOUR_REWARD_AD_UNIT_ID";
    public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Display rotation in degrees (0, 90, 180 or 270) from getScreenRotation, added to the sensor
     * bearing for the readout and for rotation following.
     */
    public static int lastRotation = 0;

    /**
     * Created in onCreate with llFake; the coordinate-unit and map-type buttons open its dialogs.
     */
    AppSettings appSettings;

    /**
     * Created in onMapReady; updateCoordinateDisplay and each camera move refresh it.
     */
    MapAttribution mapAttribution;
    /**
     * Obtained in onCreate before the first startLocationUpdates call, which needs it non-null.
     */
    FusedLocationProviderClient fusedLocationClient;

    /**
     * The latest fix, or null before the first one. Distance, following and rotation code all
     * check it first.
     */
    Location lastLocation;
    public CompassHelper mainCompass;
    public CompassHelper compassOverlay;
    /**
     * Straight-line metres from the device to the camera target, truncated to an int.
     */
    int distanceMeters = 0;
    public int layerIndex = 0;
    /**
     * False while the map is hidden in compass-only mode; ClickbtnOnlyCompass flips it.
     */
    boolean mapVisible = true;
    /**
     * Compared with the camera zoom in onCameraMove to decide whether the scale bar is updated.
     */
    float previousZoom = -1.0F;
    /**
     * Sensor azimuth in degrees plus declination, set in onSensorChanged.
     */
    float bearing;
    /**
     * Set by the my-location button's three states: "on" sets only this flag, "rotate" sets both,
     * and "off" clears both.
     */
    boolean followLocation;
    /**
     * While true, onSensorChanged turns the camera to the device heading around lastLocation.
     */
    boolean followRotation;

    private SensorManager sensorManager;
    private Sensor magnetometer;

    /**
     * Passed to KmlImporter.startImport. The clear-layer menu entry calls removeLayerFromMap() on each.
     */
    public List<KmlLayer> overlays;

    /**
     * Dashed blue helper from the last route point to the map centre. Its width is set to 0 to
     * hide it, since it is never removed.
     */
    Polyline routeGuideLine;
    /**
     * Dashed helper drawn from the last inserted polygon point through the map centre back to the
     * first point.
     */
    Polyline polygonGuideLine;
    /**
     * Red line from the device to the map centre, given points only when the "keyRedline_free"
     * preference is true.
     */
    Polyline distanceLine;
    SensorEventListener orientationListener;
    ProgressDialog progressDialog;

    private FrameLayout adContainer;

    /**
     * The callback currently registered with fusedLocationClient. startLocationUpdates replaces
     * it, and onPause removes it unless auto-track is on.
     */
    LocationCallback locationCallback;
    /**
     * True until the first fix arrives; that fix centres the camera at zoom 16 unless a file was
     * opened.
     */
    boolean firstLocationFix;
    /**
     * False from the start of a camera move until it is idle. Following moves the camera only when
     * idle, so fixes do not fight a gesture or an animation.
     */
    boolean cameraIdle;
    /**
     * Azimuth of the previous rotation-vector event in degrees, without declination. Rotation
     * following moves only when the new value differs by more than 1 degree.
     */
    double lastAzimuth;

    @BindView(R.id.imgBtnCompasArrow)
    ImageView imgBtnCompasArrow;
    @BindView(R.id.tvAltitude)
    TextView tvAltitude;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvMeasure)
    TextView tvMeasure;
    @BindView(R.id.tvBearing)
    TextView tvBearing;
    @BindView(R.id.tvDistance2)
    TextView tvDistance2;
    @BindView(R.id.llEditRoute)
    LinearLayout llEditRoute;
    @BindView(R.id.btn_addPin)
    ImageButton btn_addPin;
    @BindView(R.id.btn_addPinY)
    ImageButton btn_addPinY;
    @BindView(R.id.llSearchAll)
    LinearLayout llSearchAll;
    @BindView(R.id.btnMyLocation)
    ImageButton btnMyLocation;
    @BindView(R.id.btnAutoTrack)
    ImageButton btnAutoTrack;
    @BindView(R.id.etMarkerTag)
    EditText etMarkerTag;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.tvMgrs)
    TextView tvMgrs;
    @BindView(R.id.tvSpnr)
    TextView tvSpnr;
    @BindView(R.id.btnCompass)
    ImageButton btnCompass;
    @BindView(R.id.btnBuffer)
    ImageButton btnBuffer;
    @BindView(R.id.btnCompassY)
    ImageButton btnCompassY;
    @BindView(R.id.btnBufferY)
    ImageButton btnBufferY;
    @BindView(R.id.btnLLMGRSY)
    ImageButton btnLLMGRSY;
    @BindView(R.id.btn_RotaY)
    ImageButton btn_RotaY;
    @BindView(R.id.btnPolygonY)
    ImageButton btnPolygonY;
    @BindView(R.id.tvMapLisance)
    TextView tvMapLisance;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.btnZoomIn)
    ImageButton btnZoomIn;
    @BindView(R.id.btnZoomOut)
    ImageButton btnZoomOut;
    @BindView(R.id.btnList)
    ImageButton btnList;
    @BindView(R.id.btnMenu) ImageButton btnMenu;
    @BindView(R.id.btnMenuY) ImageButton btnMenuY;
    @BindView(R.id.btnOnlyCompass) ImageButton btnOnlyCompass;
    @BindView(R.id.imgCompass)
    ImageView imgCompass;
    @BindView(R.id.imgArrow) ImageView imgArrow;
    @BindView(R.id.btnSearch)
    ImageButton btnSearch;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.btnSearchAll)
    ImageButton btnSearchAll;
    @BindView(R.id.btnListY)
    ImageButton btnListY;
    @BindView(R.id.etSearchAll)
    AutoFitEditText etSearchAll;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.spinnerTopmenu) Spinner spinnerTopmenu;
    @BindView(R.id.gridView1) GridView gridview;
    @BindView(R.id.rlChart)
    RelativeLayout rlChart;
    @BindView(R.id.rlMarkerInfo)
    RelativeLayout rlMarkerInfo;
    @BindView(R.id.scaleView)
    MapScaleView scaleView;
    @BindView(R.id.btn_Rota) ImageButton btn_Rota;
    @BindView(R.id.btn_RotaAdd) ImageButton btn_RotaAdd;
    @BindView(R.id.btn_RotaRemove)
    ImageButton btn_RotaRemove;
    @BindView(R.id.btn_RotaSave)
    ImageButton btn_RotaSave;
    @BindView(R.id.btnRotaColor) ImageButton btnRotaColor;
    @BindView(R.id.btnAreaColor) ImageButton btnAreaColor;
    @BindView(R.id.btnPolygon) ImageButton btnPolygon;
    @BindView(R.id.btnPolygonAdd) ImageButton btnPolygonAdd;
    @BindView(R.id.btnPolygonRemove)
    ImageButton btnPolygonRemove;
    @BindView(R.id.btnPolygonSave)
    ImageButton btnPolygonSave;
    @BindView(R.id.tvPolygonArea)
    TextView tvPolygonArea;
    @BindView(R.id.etRouteTitle) EditText etRouteTitle;
    @BindView(R.id.etAreaTitle) EditText etAreaTitle;
    @BindView(R.id.btnMarkerDelete) ImageButton btnMarkerDelete;
    @BindView(R.id.btnMarkerMode) ImageButton btnMarkerMode;
    @BindView(R.id.btnFlagred) ImageButton btnFlagred;
    @BindView(R.id.btnMapType)
    ImageButton btnMapType;
    @BindView(R.id.llFindAdress)
    LinearLayout llFindAdress;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llEditPolygon)
    LinearLayout llEditPolygon;
    @BindView(R.id.btnPingreen) ImageButton btnPingreen;
    @BindView(R.id.btnPinred)
    ImageButton btnPinred;
    @BindView(R.id.btnFlagyellow)
    ImageButton btnFlagyellow;
    @BindView(R.id.rlMain) RelativeLayout rlMain;
    @BindView(R.id.linearLayout2) LinearLayout linearLayout2;
    @BindView(R.id.llDistance)
    LinearLayout llDistance;
    @BindView(R.id.llAltitude)
    LinearLayout llAltitude;
    @BindView(R.id.llFake) LinearLayout llFake;
    @BindView(R.id.centerplus) ImageView centerplus;
    @BindView(R.id.btnEdit) ImageButton btnEdit;
    @BindView(R.id.btnDelete) ImageButton btnDelete;
    @BindView(R.id.btnCoordinateUnit) ImageButton btnCoordinateUnit;
    @BindView(R.id.rippleMyLocation) RippleBackground rippleMyLocation;
    @BindView(R.id.rippleAutoTrack) RippleBackground rippleAutoTrack;
    @BindView(R.id.rlmap) RelativeLayout rlmap;
    @BindView(R.id.llBottomMain) LinearLayout llBottomMain;

    /**
     * Runs before onCreate, so only fields that need no Context or view are set here; overlays
     * must exist before the top menu's import or clear entries use it.
     */
    public MapActivity() {
        new StartupHelper();
        overlays = new ArrayList<>();
        firstLocationFix = true;
        cameraIdle = true;
        lastAzimuth = 0.0;
    }

    private void initAds() {

        // Assigned first because adjustAdHeight reads this container's layout params.
        adContainer = findViewById(R.id.adContainerView);

        // The completion listener is empty; the banner and interstitial requests below are made
        // without waiting for initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        adjustAdHeight();

        bannerAd = new AdView(MapActivity.this);
        bannerAd.setAdUnitId(bannerAdUnitId);

        bannerAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // An AdView takes its unit id once, so the next banner that initAds makes gets it.
                bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
            }
        });

        // Emptying the container drops the banner from an earlier initAds call, for example after
        // a rotation, so only one is attached.
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        bannerAd.setAdSize(AdSize.BANNER);

        // A successful load stores the ad in the static field; a failure changes nothing, and
        // onBackPressed then skips showing it.
        InterstitialAd.load(this, interstitialAdUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MapActivity.interstitialAd = interstitialAd;
                super.onAdLoaded(interstitialAd);
            }
        });

        // The loaded ad is kept in rewardedAd.
        InterstitialAd.load(this, rewardAdUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(final InterstitialAd rewardedAd) {
                MapActivity.rewardedAd = rewardedAd;
                super.onAdLoaded(rewardedAd);
            }
        });

        AdSetup adSetup = new AdSetup(this);
        adSetup.start();
    }

    /**
     * Sets up the top spinner as a command menu whose last, empty entry is the resting selection.
     */
    private void setupTopMenu() {

        final String[] items = {getResources().getString(R.string.copy_coordinate),
                getResources().getString(R.string.share_coordinate),
                getResources().getString(R.string.share_kml),
                getResources().getString(R.string.import_kml),
                getResources().getString(R.string.clear_layer), ""};
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, items);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTopmenu.setAdapter(adapter);
        // Resting on the empty last entry means no command runs at start. Each case below returns
        // the selection here so the same command can be picked again, because a spinner reports
        // only a change of selection.
        spinnerTopmenu.setSelection(items.length - 1);

        spinnerTopmenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                switch (position) {
                    case 0:

                        // Copies the coordinate text exactly as tvMgrs shows it, unlike
                        // clickTvMgrs, which may join the first two MGRS groups.
                        ToastUtils.copyToClipboard("coordinate value", tvMgrs.getText().toString());
                        ToastUtils.show(getResources().getString(R.string.coordinate_copied), ToastUtils.getDrawable(R.drawable.ic_check_white_24dp), 0);
                        spinnerTopmenu.setSelection(items.length - 1);
                        break;

                    case 1:
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, tvMgrs.getText().toString());
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);
                        spinnerTopmenu.setSelection(items.length - 1);
                        break;

                    case 2:
                        // Empty caches are passed as null rather than as empty lists, so the
                        // exporter receives null for a kind with no rows on this layer.
                        KmlExporter kmlExporter = new KmlExporter(MapActivity.this, markers.size() > 0 ? markers : null, areas.size() > 0 ? areas : null, routes.size() > 0 ? routes : null);
                        try {
                            kmlExporter.export();
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                            ToastUtils.show(getString(R.string.kml_not_written), ToastUtils.getDrawable(R.drawable.ic_warning_round), ToastUtils.getColor(R.color.FireBrick));
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.show(getString(R.string.kml_not_written), ToastUtils.getDrawable(R.drawable.ic_warning_round), ToastUtils.getColor(R.color.FireBrick));
                        }
                        spinnerTopmenu.setSelection(items.length - 1);
                        break;

                    case 3:
                        KmlImporter kmlImporter = new KmlImporter(MapActivity.this);
                        kmlImporter.startImport(overlays);
                        spinnerTopmenu.setSelection(items.length - 1);
                        break;

                    case 4:
                        // Removes the imported layers from the map; the overlays list itself is
                        // left as it is.
                        for (KmlLayer t : overlays){
                            t.removeLayerFromMap();
                        }
                        spinnerTopmenu.setSelection(items.length - 1);
                        break;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    private void setupPlaceholder() {

    }

    /**
     * The button asks for a diameter and draws a circle of half that size at the camera target,
     * storing it as a CircleEntity.
     */
    private void setupBufferButton() {
        btnBuffer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The unit suffix shown in the prompt follows the distance unit setting: feet
                // shows "(ft)", anything else "(m)".
                String u = "(m)";
                if (AppSettings.distanceUnit.equals(getResources().getString(R.string.Feet))) {
                    u = "(ft)";
                }

                final PrettyDialogHelper circleDialogHelper = new PrettyDialogHelper();
                PrettyDialog pDialog = circleDialogHelper.createInput(InputType.TYPE_CLASS_NUMBER,
                        getResources().getString(R.string.diameter) + u);
                pDialog.setTitle(getResources().getString(R.string.add_circle));
                pDialog.setIcon(R.drawable.ic_buffer);
                circleDialogHelper.addButton(getResources().getString(R.string.ok), R.color.DarkSeaGreen, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        // The dialog is dismissed before any validation, so an empty or invalid
                        // entry closes it as well.
                        circleDialogHelper.dialog.dismiss();
                        if (circleDialogHelper.input.getText().toString().equals("")) {
                            return;
                        }

                        try {
                            double distance = Double.parseDouble(circleDialogHelper.input.getText().toString());

                            // The input is a diameter and the circle API takes a radius. For
                            // example, 100 ft becomes 50, then 50 / 3.2808 ≈ 15.24 m below.
                            distance = distance / 2;

                            if (AppSettings.distanceUnit.equals(getResources().getString(R.string.Feet))) {
                                distance = distance / 3.2808;
                            }

                            // One UUID serves as both the circle's tag and the row id, which lets
                            // the circle's delete handler find the row from the tag.
                            String mapTag = UUID.randomUUID().toString();
                            CircleOptions circleOptions = new CircleOptions();
                            circleOptions.center(map.getCameraPosition().target);
                            circleOptions.radius(distance);
                            circleOptions.clickable(true);
                            circleOptions.strokeColor(-44262);
                            circleOptions.fillColor(1358910234);
                            circleOptions.strokeWidth(density);
                            Circle circle = map.addCircle(circleOptions);
                            circle.setTag(mapTag);

                            CircleEntity ce = new CircleEntity();
                            ce.setLatitude(circle.getCenter().latitude);
                            ce.setLongitude(circle.getCenter().longitude);
                            ce.setRadius(circle.getRadius());
                            ce.setColor(1358910234);
                            ce.setId(mapTag);
                            ce.setCreatedAt(Calendar.getInstance().getTimeInMillis());
                            ce.setLayer(layerName);

                            database.bufferDao().insert(ce);
                            // The cache is reloaded after the insert so that later deletes can
                            // find the new row.
                            circles = (ArrayList<CircleEntity>) database.bufferDao().getByLayer(layerName);

                            circleOverlays.add(circle);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(getString(R.string.enterValidFormat), ToastUtils.getDrawable(R.drawable.ic_clear_white_24dp), ToastUtils.getColor(R.color.FireBrick));
                        }
                    }
                })
                        .show();
            }
        }
        );
    }

    /**
     * Each Y-suffixed button forwards to its counterpart with callOnClick, so the toggle logic
     * exists once. btnPolygon, btn_Rota, btn_addPin and btnBuffer get listeners only in
     * onMapReady, so forwarding to them earlier does nothing.
     */
    private void setupProxyButtons() {

        btnPolygonY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnPolygon.callOnClick();
            }
        }
        );

        btnLLMGRSY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnCoordinateUnit.callOnClick();
            }
        }
        );

        btn_RotaY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btn_Rota.callOnClick();
            }
            }
        );

        btn_addPinY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btn_addPin.callOnClick();
            }
            }
        );

        btnCompassY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnCompass.callOnClick();
            }
            }
        );

        btnMenuY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnMenu.callOnClick();
            }
            }
        );

        btnBufferY.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                btnBuffer.callOnClick();
            }
            }
        );

    }

    /**
     * The marker panel, route editor and area editor are kept mutually exclusive. Opening one
     * calls the toggle of any other that is open, and closing the marker panel clears
     * selectedMarker and hides the delete and edit buttons.
     */
    private void setupAddPinButton() {
        btn_addPin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (rlMarkerInfo.getVisibility() == View.GONE) {
                    rlMarkerInfo.setVisibility(View.VISIBLE);
                    if (llEditRoute.getVisibility() == View.VISIBLE) {
                        btn_Rota.callOnClick();
                    }
                    if (llEditPolygon.getVisibility() == View.VISIBLE) {
                        btnPolygon.callOnClick();
                    }
                    btn_addPin.setBackgroundResource(R.drawable.buttonshapeclicked);
                    btn_addPinY.setBackgroundResource(R.drawable.buttonshapeclicked);
                } else {
                    rlMarkerInfo.setVisibility(View.GONE);
                    btn_addPin.setBackgroundResource(R.drawable.buttonshape);
                    btn_addPinY.setBackgroundResource(R.drawable.buttonshape);
                    btnDelete.setVisibility(View.GONE);
                    btnEdit.setVisibility(View.GONE);
                    selectedMarker = null;
                }

            }
        }
        );

        // Tints the title field's background drawable. mutate() keeps the tint from reaching other
        // views that share the drawable.
        etMarkerTag.getBackground().mutate().setColorFilter(getResources().getColor(R.color.pdlg_color_blue), PorterDuff.Mode.SRC_ATOP);
        btnPingreen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The cast requires btnPingreen's background to be a plain colour drawable; a
                // picked colour is later stored there with setBackgroundColor.
                ColorPickerDialogBuilder builder = ColorPickerDialogBuilder.with(MapActivity.this, R.style.ColorPickDialog)
                        .initialColor(((ColorDrawable) btnPingreen.getBackground()).getColor())
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(2)
                        .lightnessSliderOnly();

                builder.setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                        .setPositiveButton(getResources().getString(R.string.ok), new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                btnPingreen.setBackgroundColor(selectedColor);
                                // The chosen colour is written to the adapter's static field and
                                // the grid adapter is rebuilt, so the icons are redrawn in it and
                                // new markers take it.
                                IconAdapter.selectedColor = selectedColor;
                                setupMarkerGrid();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();

            }
        }
        );

    }

    /**
     * The my-location button cycles its tag "off" → "on" (follow) → "rotate" (follow and turn with
     * the heading) → "off".
     */
    private void setupMyLocationButton() {
        btnMyLocation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (btnMyLocation.getTag().toString().equals("off")) {
                    // Leaving "off" requires location permission and an enabled provider.
                    // Otherwise the tag stays "off" while checkPermissions asks for permission or
                    // isLocationEnabled shows the settings dialog.
                    if (checkPermissions("location") && (isLocationEnabled())) {
                        startLocationUpdates();
                        rippleMyLocation.startRippleAnimation();
                        rippleMyLocation.setVisibility(View.VISIBLE);
                        btnMyLocation.setImageResource(R.drawable.ic_my_location_blue_24dp);
                        btnMyLocation.setTag("on");
                        followLocation = true;
                        followRotation = false;

                        if (lastLocation != null) {
                            // Zoom is forced to 16 only when map.getCameraPosition().zoom is not above 16. null tells
                            // moveCamera to keep the current value.
                            moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(),
                                    map.getCameraPosition().zoom > 16.0F ? null : Float.valueOf(16.0F), null);
                        }
                    }
                } else if (btnMyLocation.getTag().toString().equals("on")) {
                    btnMyLocation.setImageResource(R.drawable.ic_my_location_compass_24dp);
                    btnMyLocation.setTag("rotate");
                    followLocation = true;
                    followRotation = true;

                } else if (btnMyLocation.getTag().toString().equals("rotate")) {
                    btnMyLocation.setImageResource(R.drawable.ic_my_location_black_24dp);
                    rippleMyLocation.stopRippleAnimation();
                    rippleMyLocation.setVisibility(View.INVISIBLE);
                    btnMyLocation.setTag("off");
                    followLocation = false;
                    followRotation = false;

                }

            }
        }
        );

    }

    /**
     * Wires the area editor. Its toggle selects an existing area to resume, add places points at
     * the map centre, remove drops the most recent point, and the colour button sets the fill.
     * Each change is measured and saved.
     */
    private void setupPolygonButtons() {

        btnPolygon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (llEditPolygon.getVisibility() == View.GONE) {
                    if (llEditRoute.getVisibility() == View.VISIBLE) {
                        btn_Rota.callOnClick();
                    }
                    if (rlMarkerInfo.getVisibility() == View.VISIBLE) {
                        btn_addPin.callOnClick();
                    }
                    llEditPolygon.setVisibility(View.VISIBLE);
                    tvMeasure.setVisibility(View.VISIBLE);
                    tvMeasure.setText(" " + "...");
                    btnPolygon.setBackgroundResource(R.drawable.buttonshapeclicked);
                    btnPolygonY.setBackgroundResource(R.drawable.buttonshapeclicked);

                    // Scans all polygons and keeps the last one with a tag lacking "track" and
                    // "kml", so the editor resumes that area. With no match selectedPolygon stays
                    // as it was.
                    for (Polygon polygon : polygons) {
                        if (polygon.getTag() != null) {
                            if ((!polygon.getTag().toString().contains("track" )) &&
                                    (!polygon.getTag().toString().contains("kml"))) {
                                selectedPolygon = polygon;
                            }
                        }
                    }
                } else {
                    llEditPolygon.setVisibility(View.GONE);
                    tvMeasure.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    btnEdit.setVisibility(View.GONE);
                    btnPolygon.setBackgroundResource(R.drawable.buttonshape);
                    btnPolygonY.setBackgroundResource(R.drawable.buttonshape);
                    if (polygonGuideLine != null) {
                        // The guide line is hidden by giving it zero width; onCameraMove restores
                        // a width when the editor is next active.
                        polygonGuideLine.setWidth(0f);
                    }
                    selectedPolygon = null;
                }
            }
        }
        );

        btnPolygonAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                double lt = map.getCameraPosition().target.latitude;
                double lg = map.getCameraPosition().target.longitude;

                // With no selection, a new polygon with one point and a fresh UUID tag is started;
                // that tag becomes the AreaEntity id in saveArea.
                if (selectedPolygon == null) {

                    PolygonOptions options = new PolygonOptions();
                    options.add(new LatLng(lt, lg));
                    options.clickable(true);
                    options.geodesic(false);
                    options.strokeColor(-2354116);
                    options.fillColor(((ColorDrawable) btnAreaColor.getBackground()).getColor());
                    options.strokeWidth(density);
                    selectedPolygon = map.addPolygon(options);
                    selectedPolygon.setTag(UUID.randomUUID().toString());
                    polygons.add(selectedPolygon);

                } else {

                    List<LatLng> polygonPoints = selectedPolygon.getPoints();

                    // From the second point on, new points go just before the last one. Example:
                    // [A, B] + C → [A, C, B], then + D → [A, C, D, B]. The point added second
                    // stays last, and the guide line starts at index size - 2, the newest point.
                    if (polygonPoints.size() < 2) {
                        polygonPoints.add(new LatLng(lt, lg));
                    } else {
                        polygonPoints.add(polygonPoints.size() - 1, new LatLng(lt, lg));
                    }

                    selectedPolygon.setPoints(polygonPoints);

                }

                // computeArea gives square metres on the sphere, and computeLength the length of
                // the path through the points in list order.
                double area = SphericalUtil.computeArea(selectedPolygon.getPoints());
                double perimeter = SphericalUtil.computeLength(selectedPolygon.getPoints());
                tvMeasure.setText("▨ " + UnitFormatter.formatArea(area) + " " + "□ " + UnitFormatter.formatDistance(perimeter));
                saveArea();

            }
        }
        );

        btnPolygonRemove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedPolygon == null) {
                    return;
                }

                if (selectedPolygon.getPoints().size() < 1) {
                    return;
                }

                // Removing the only point calls remove() on the polygon and drops the selection. The
                // next add starts a new polygon with a new tag.
                if (selectedPolygon.getPoints().size() == 1) {
                    selectedPolygon.remove();
                    polygons.remove(selectedPolygon);
                    selectedPolygon = null;
                    return;
                }

                List<LatLng> polygonPoints = selectedPolygon.getPoints();
                // Removes the point at size - 2, the newest one under the insertion order above.
                // Example: [A, C, D, B] → [A, C, B]; with two points [A, B], A is removed, leaving
                // [B].
                polygonPoints.remove(selectedPolygon.getPoints().size() - 2);
                selectedPolygon.setPoints(polygonPoints);

                if (polygonGuideLine != null) {
                    polygonGuideLine.setWidth(0f);
                }

                double area = SphericalUtil.computeArea(selectedPolygon.getPoints());
                double perimeter = SphericalUtil.computeLength(selectedPolygon.getPoints());
                tvMeasure.setText("▨ " + UnitFormatter.formatArea(area) + " " + "□ " + UnitFormatter.formatDistance(perimeter));
                saveArea();

            }
        }
        );

        // The area colour is stored as this button's background; saveArea reads it back from
        // there, so the button holds the colour for new and updated areas.
        btnAreaColor.setBackgroundColor(1346890743);
        btnAreaColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(MapActivity.this, R.style.ColorPickDialog)
                        .initialColor(((ColorDrawable) btnAreaColor.getBackground()).getColor())
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(5)
                        .alphaSliderOnly()
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                btnAreaColor.setBackgroundColor(selectedColor);
                                // The colour goes to the map polygon only when one is selected,
                                // but saveArea still runs and returns early when there is none.
                                if (selectedPolygon != null) {
                                    selectedPolygon.setFillColor(selectedColor);
                                }
                                saveArea();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            }
        });

    }

    /**
     * Wires the route editor, which mirrors the area editor except that points are always appended
     * at the end.
     */
    private void setupRouteButtons() {

        btn_Rota.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (llEditRoute.getVisibility() == View.GONE) {
                    if (llEditPolygon.getVisibility() == View.VISIBLE) {
                        btnPolygon.callOnClick();
                    }
                    if (rlMarkerInfo.getVisibility() == View.VISIBLE) {
                        btn_addPin.callOnClick();
                    }
                    llEditRoute.setVisibility(View.VISIBLE);
                    tvMeasure.setVisibility(View.VISIBLE);
                    tvMeasure.setText(" " + "...");
                    btn_Rota.setBackgroundResource(R.drawable.buttonshapeclicked);
                    btn_RotaY.setBackgroundResource(R.drawable.buttonshapeclicked);

                    // Resumes the last tagged line in polylines whose tag contains neither "track"
                    // nor "kml"; earlier matches are overwritten in the loop.
                    for (Polyline polyline : polylines) {
                        if (polyline.getTag() != null) {
                            if ((!polyline.getTag().toString().contains("track" )) &&
                                    (!polyline.getTag().toString().contains("kml"))) {
                                selectedRoute = polyline;
                            }
                        }
                    }

                } else {
                    llEditRoute.setVisibility(View.GONE);
                    tvMeasure.setVisibility(View.GONE);
                    btnDelete.setVisibility(View.GONE);
                    btnEdit.setVisibility(View.GONE);
                    btn_Rota.setBackgroundResource(R.drawable.buttonshape);
                    btn_RotaY.setBackgroundResource(R.drawable.buttonshape);

                    if (routeGuideLine != null) {
                        routeGuideLine.setWidth(0f);
                    }
                    selectedRoute = null;
                }
            }
        }
        );

        btn_RotaAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                double lt = map.getCameraPosition().target.latitude;
                double lg = map.getCameraPosition().target.longitude;

                // A new route starts with one point at the camera target and a UUID tag, which
                // saveRoute later uses as the RouteEntity id.
                if (selectedRoute == null) {

                    PolylineOptions options = new PolylineOptions();
                    options.add(new LatLng(lt, lg));
                    options.width(density * 2);
                    options.color(((ColorDrawable) btnRotaColor.getBackground()).getColor());
                    options.geodesic(false);
                    options.clickable(true);
                    options.startCap(new RoundCap());
                    options.endCap(new RoundCap());
                    selectedRoute = map.addPolyline(options);
                    selectedRoute.setTag(UUID.randomUUID().toString());
                    polylines.add(selectedRoute);

                } else {

                    List<LatLng> routePoints = selectedRoute.getPoints();
                    routePoints.add(new LatLng(lt, lg));
                    selectedRoute.setPoints(routePoints);

                }

                // Called after every add. A route of one point, or a total length of 2 m or less,
                // is not stored yet by saveRoute's checks.
                saveRoute(selectedRoute);

            }
        }
        );

        btn_RotaRemove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (selectedRoute == null) {
                    return;
                }

                if (selectedRoute.getPoints().size() < 1) {
                    return;
                }

                List<LatLng> routePoints = selectedRoute.getPoints();
                // Drops the last point. If the remaining route is 2 m or shorter, saveRoute
                // returns early and the stored row keeps its previous points.
                routePoints.remove(selectedRoute.getPoints().size() - 1);
                selectedRoute.setPoints(routePoints);

                if (routeGuideLine != null) {
                    routeGuideLine.setWidth(0f);
                }

                saveRoute(selectedRoute);

            }
        }
        );

        btnRotaColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(MapActivity.this, R.style.ColorPickDialog)
                        .initialColor(((ColorDrawable) btnRotaColor.getBackground()).getColor())
                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        .density(5)
                        .alphaSliderOnly()
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                btnRotaColor.setBackgroundColor(selectedColor);
                                if (selectedRoute != null) {
                                    selectedRoute.setColor(selectedColor);
                                }
                                // saveRoute is called even with no selection; it returns at once
                                // for null.
                                saveRoute(selectedRoute);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();

            }
        });

    }

    /**
     * Fills the icon grid. Tapping an icon creates a marker at the camera target in that icon and
     * in IconAdapter.selectedColor, stores it, draws it and closes the marker panel.
     */
    private void setupMarkerGrid() {
        gridview.setAdapter(new IconAdapter(MapActivity.this));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {

                MarkerEntity m1 = new MarkerEntity();
                m1.id = UUID.randomUUID().toString();
                m1.color = IconAdapter.selectedColor;
                m1.title = etMarkerTag.getText().toString();
                // The icon is stored both as a resource id and as its entry name; addMarker
                // prefers the name, which stays valid when resource ids are renumbered between
                // builds.
                m1.iconResId = IconAdapter.icons[position];
                m1.iconName = getResources().getResourceEntryName(IconAdapter.icons[position]);
                m1.latitude = map.getCameraPosition().target.latitude;
                m1.longitude = map.getCameraPosition().target.longitude;
                m1.layer = layerName;
                m1.createdAt = Calendar.getInstance().getTimeInMillis();

                // Inserted before being drawn, then the cache is reloaded below, so the delete
                // handler in createMarkerClickListener can find the new row by its tag.
                database.markerDao().insert(m1);
                addMarker(m1);

                rlMarkerInfo.setVisibility(View.GONE);
                btn_addPin.setBackgroundResource(R.drawable.buttonshape);

                etMarkerTag.setText("");
                btnDelete.setVisibility(View.GONE);
                markers = (ArrayList<MarkerEntity>) database.markerDao().getByLayer(layerName);
                selectedMarker = null;
            }
        });
    }

    /**
     * Creates the three helper lines with no points. They are later moved with setPoints rather
     * than recreated, so this must run before any listener that uses them.
     */
    private void createStyledLines() {
        List<PatternItem> PATTERN_POLYGON = Arrays.asList(new Gap(10), new Dash(10));
        PolylineOptions rOptions = new PolylineOptions();
        rOptions.clickable(false);
        // Width and colour here are defaults: onCameraMove overwrites the route and polygon
        // guides' colour and width to match the shape being edited.
        rOptions.width(density * 2);
        rOptions.pattern(PATTERN_POLYGON);
        rOptions.color(Color.BLUE);
        rOptions.geodesic(false);
        routeGuideLine = map.addPolyline(rOptions);

        PolylineOptions pgOptions = new PolylineOptions();
        pgOptions.clickable(false);
        pgOptions.pattern(PATTERN_POLYGON);
        pgOptions.width(density * 2);
        pgOptions.color(Color.GREEN);
        pgOptions.geodesic(false);
        polygonGuideLine = map.addPolyline(pgOptions);

        PolylineOptions distOptions = new PolylineOptions();
        distOptions.clickable(false);
        distOptions.width(density);
        distOptions.color(Color.RED);
        distOptions.geodesic(false);
        distanceLine = map.addPolyline(distOptions);
    }

    private void hideGoogleMapsControls() {

        // Looks up the view with id 1 inside the MapView, held as zoomControls, and makes its
        // first two children invisible and unclickable. Other children are left alone.
        View zoomControls = mMapView.findViewById(1);
        for (int i = 0; i < ((ViewGroup) zoomControls).getChildCount(); i++) {
            View view = ((ViewGroup) zoomControls).getChildAt(i);
            if (i == 0) {
                view.setVisibility(View.INVISIBLE);
                view.setClickable(false);
            }
            if (i == 1) {
                view.setVisibility(View.INVISIBLE);
                view.setClickable(false);
            }
        }
    }

    /**
     * Imports a file the activity was opened with, then clears the intent data.
     */
    private void handleIncomingFile() {

        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }

        // Clearing the data keeps a later onMapReady on this same intent from importing the file
        // again.
        getIntent().setData(null);

        // The storage permission request does not block; the import below runs whether or not it
        // is granted yet.
        checkPermissions("storage");

        try {
            InputStream stream = getContentResolver().openInputStream(uri);

            // Storing the stream stops the first location fix from moving the camera.
            kmlStream = stream;
            KmlImporter kmlImporter = new KmlImporter(this);
            kmlImporter.load(stream);

            // Below Android 11 a second importer reads the file through a resolved File. From
            // Android 11 on, the URI content is copied with FileCopier under "kml".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                kmlImporter = new KmlImporter(this);
                kmlImporter.importFile(FileUtils.getFile(this, uri));
            } else {
                FileCopier.Companion.copy(this, uri, "kml");
            }

        }catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Warns on the first day after install when the app was not installed from Google Play.
    private void checkInstallerLicense() {
        PackageManager pm = getPackageManager();
        ApplicationInfo app = null;
        try {
            app = pm.getApplicationInfo(getPackageName(), 0);
            String inst = pm.getInstallerPackageName(app.packageName);
            PackageInfo pinfo = pm.getPackageInfo(app.packageName, 0);

            long installDate = pinfo.firstInstallTime;
            long current = System.currentTimeMillis();

            // 86,400,000 ms is 24 hours. An app installed more than a day ago returns here and is
            // not checked.
            if (installDate < current - 86400000L) {
                return;
            }

            // A null installer or any other installer package shows a non-cancelable dialog whose
            // only button calls finish(), which here ends the process.
            if ((inst == null) || (!"com.android.vending".equals(inst))) {
                PrettyDialogHelper unlicensedDialogHelper = new PrettyDialogHelper();
                PrettyDialog pDialog = unlicensedDialogHelper.create();
                pDialog.setTitle("UNLİCENSED APP !");
                pDialog.setIcon(R.drawable.ic_warning_round);
                pDialog.setIconTint(R.color.Splash);
                pDialog.setCancelable(false);
                unlicensedDialogHelper.addButton("Exit", R.color.Splash, new PrettyDialogCallback() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                })
                        .show();
            }
        }
        catch (PackageManager.NameNotFoundException nnfe) {
            nnfe.printStackTrace();
        }
    }

    /**
     * Makes the map view's width and height even by trimming an odd size by one pixel. Example:
     * 1081 × 2009 becomes 1080 × 2008. onConfigurationChanged resets both to MATCH_PARENT.
     */
    private void fixMapSizeEven() {
        int height = mMapView.getHeight();
        int width = mMapView.getWidth();

        if ((height % 2 != 0) || (width % 2 != 0)) {

            ToastUtils.log(height + " " + width);

            int newHeight = height % 2 == 1 ? height - 1 : height;
            int newWidth = width % 2 == 1 ? width - 1 : width;

            ViewGroup.LayoutParams p = mMapView.getLayoutParams();
            p.height = newHeight;
            p.width = newWidth;
            mMapView.setLayoutParams(p);
        }

    }

    /**
     * Runs from the AdConfig callback in onCreate; "mopub" uses MopubAds, and any other value goes
     * through initAds.
     */
    private void loadAds() {
        if (AdConfig.Companion.getAdNetwork().equals("mopub")) {
            MopubAds.getInstance(this);
        } else {
            initAds();
        }
    }

    /**
     * Any earlier callback is removed first. This method runs from onCreate, onResume, the location
     * button and every auto-track tap, and without the removal each call would add another callback
     * receiving the same fixes. Without location permission nothing is asked for, as the client
     * would throw SecurityException.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Fixes that arrive before the map is ready or after the permission is revoked are
                // ignored, not queued.
                if (locationResult == null) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                if (map == null || map.getCameraPosition() == null) {
                    return;
                }

                // A result can carry several fixes; each one is processed in order, and
                // lastLocation ends as the newest.
                for (Location location : locationResult.getLocations()) {

                    lastLocation = location;

                    if (firstLocationFix && kmlStream == null) {
                        moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), 16f, null);
                    }

                    // Cleared after the first fix whether or not the camera moved, so a later
                    // import does not bring back the initial centring.
                    firstLocationFix = false;

                    // A null zoom and bearing keep the current values, so following only pans.
                    if (followLocation && cameraIdle) {
                        moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), null, null);
                    }

                    GeomagneticField gmField = new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());
                    // With true north chosen, the magnetic declination at this fix is added to
                    // sensor headings; otherwise headings stay magnetic.
                    declination = AppSettings.northReference.equals(getResources().getString(R.string.trueNorth)) ? gmField.getDeclination() : 0.0f;

                    LatLng source = new LatLng(location.getLatitude(), location.getLongitude());
                    LatLng dest = new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
                    // Distance and heading run from the device to the map centre. computeHeading
                    // returns degrees from north in the range -180 to 180.
                    distanceMeters = (int) SphericalUtil.computeDistanceBetween(source, dest);
                    double azim = SphericalUtil.computeHeading(source, dest);
                    tvDistance.setText(UnitFormatter.formatDistance(distanceMeters) + " ∡" + UnitFormatter.formatAngle(azim));

                    if (PreferenceManager.getDefaultSharedPreferences(MapActivity.this).getBoolean("keyRedline_free", false)) {
                        List<LatLng> distPoly = new ArrayList<>();
                        distPoly.add(source);
                        distPoly.add(dest);
                        distanceLine.setPoints(distPoly);
                    }

                    if (btnAutoTrack.getTag().toString().equals("on")) {

                        // After a restart of tracking, an existing line tagged "track" in
                        // polylines is resumed instead of starting another; the last such line
                        // wins.
                        if (trackPolyline == null) {
                            for (Polyline polyline : polylines) {
                                if (polyline.getTag() != null) {
                                    if (polyline.getTag().toString().contains("track")) {
                                        trackPolyline = polyline;
                                    }
                                }
                            }
                        }

                        // The first fix of a new track starts a dotted line in the route colour
                        // with a "track" plus UUID tag. This line joins polylines only when
                        // auto-track is switched off.
                        if (trackPolyline == null) {
                            PolylineOptions options = new PolylineOptions();
                            options.clickable(false);
                            options.add(new LatLng(location.getLatitude(), location.getLongitude()));
                            options.width(density * 3);
                            options.color(((ColorDrawable) btnRotaColor.getBackground()).getColor());
                            options.geodesic(false);
                            options.pattern(Arrays.asList(new Dot(), new Dot()));
                            options.startCap(new RoundCap());
                            options.endCap(new RoundCap());
                            trackPolyline = map.addPolyline(options);
                            trackPolyline.setTag("track" + UUID.randomUUID().toString());

                        }else {

                            List<LatLng> routePoints = trackPolyline.getPoints();
                            routePoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
                            trackPolyline.setPoints(routePoints);

                        }
                    }
                }
            }
        };

        // High accuracy, every 2 s and at most every 1 s, with no minimum movement. Callbacks run
        // on the main looper, so the view updates above happen on the UI thread.
        fusedLocationClient.requestLocationUpdates(LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setSmallestDisplacement(0.0F)
                        .setInterval(2000L)
                        .setFastestInterval(1000L),
                locationCallback,
                Looper.getMainLooper());
    }

    /**
     * Builds the marker click listener. onMapReady and setupMapListeners both install one, and the
     * second replaces the first.
     */
    public GoogleMap.OnMarkerClickListener createMarkerClickListener() {
        return new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {
                String markerTitle = marker.getTitle();
                if (markerTitle != null) {
                    markerTitle.trim().length();
                }
                // The shared delete button gets a new listener on every marker click, so it acts
                // only on the marker clicked last.
                btnDelete.setVisibility(View.VISIBLE);
                btnEdit.setVisibility(View.GONE);
                moveCamera(marker.getPosition().latitude, marker.getPosition().longitude, null, null);
                // An untagged marker has no stored row, so its delete only removes it from the
                // map.
                if (marker.getTag() == null) {
                    selectedMarker = null;
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            marker.remove();
                            btnDelete.setVisibility(View.GONE);
                        }
                    });
                } else {
                    selectedMarker = marker;
                    btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (marker.getTag() == null) {
                                btnDelete.setVisibility(View.GONE);
                                return;
                            }

                            // Deletes every cached row whose id equals the tag, then reloads the
                            // cache so it matches the database.
                            for (MarkerEntity m : markers) {
                                if (java.util.Objects.equals(m.id, marker.getTag().toString())) {
                                    database.markerDao().delete(m);
                                }
                            }
                            marker.remove();
                            selectedMarker = null;
                            btnDelete.setVisibility(View.GONE);
                            btnEdit.setVisibility(View.GONE);
                            rlMarkerInfo.setVisibility(View.GONE);
                            markers = (ArrayList<MarkerEntity>) database.markerDao().getByLayer(layerName);
                        }
                    });
                }


                // Returning false leaves the map's default click handling in place, showing the
                // info window and centring on the marker, in addition to the moveCamera above.
                return false;
            }
        };
    }

    /**
     * Areas with no points are not drawn. The polygon's tag is the row id so clicks and deletes
     * can match it, and it joins polygons so the area editor can resume it.
     */
    public void addAreaToMap(AreaEntity area) {
        if (area.getPoints().size() > 0) {
            PolygonOptions options = new PolygonOptions();
            options.addAll(area.getPoints());
            options.clickable(true);
            options.strokeColor(-2354116);
            options.fillColor(area.getColor());
            options.strokeWidth(density);
            Polygon polygon = map.addPolygon(options);
            polygon.setTag(area.id);
            polygons.add(polygon);
        }
    }

    /**
     * Objects.equals lets rows with a null layer pass without throwing; such rows are simply
     * skipped.
     */
    public void loadAreasForLayer(List<AreaEntity> list) {
        for (AreaEntity area : list) {
            if (java.util.Objects.equals(layerName, area.layer)) {
                addAreaToMap(area);
            }
        }
    }

    /**
     * Toggles auto-track. Switching on only marks the button, because the location callback
     * extends the track. Switching off stores the track as a route and starts the next track
     * fresh.
     */
    @OnClick(R.id.btnAutoTrack)
    void ClickbtnAutoTrack(View v) {
        if ((checkPermissions("location")) && (isLocationEnabled())) {
            // Restarts the location callback on each tap, so the replacement callback reads the
            // new button tag.
            startLocationUpdates();
            if (btnAutoTrack.getTag().toString().equals("off")) {
                btnAutoTrack.setImageResource(R.drawable.ic_autotrack_blue);
                btnAutoTrack.setTag("on");
                rippleAutoTrack.startRippleAnimation();
                rippleAutoTrack.setVisibility(View.VISIBLE);
            } else {
                if (trackPolyline != null) {
                    if (trackPolyline.getTag() != null) {
                        // The finished track joins polylines so it can be clicked and deleted, and
                        // saveRoute stores it under its "track" tag unless it is 2 m or shorter.
                        polylines.add(trackPolyline);
                        saveRoute(trackPolyline);
                    }
                }

                btnAutoTrack.setImageResource(R.drawable.ic_autotrack);
                btnAutoTrack.setTag("off");
                trackPolyline = null;
                rippleAutoTrack.stopRippleAnimation();
                rippleAutoTrack.setVisibility(View.INVISIBLE);

                // Stops the service onPause starts while tracking is on.
                stopService(new Intent(this, ForegroundService.class));
            }
        }

    }

    @OnClick(R.id.btnCoordinateUnit)
    void ClickbtnCoordinateUnit(View v) {
        appSettings.showDialog(4);

    }

    /**
     * Switches between the map and a full compass view, and turns off location following in both
     * directions.
     */
    @OnClick(R.id.btnOnlyCompass)
    void ClickbtnOnlyCompass() {
        btnMyLocation.setImageResource(R.drawable.ic_my_location_black_24dp);
        rippleMyLocation.stopRippleAnimation();
        rippleMyLocation.setVisibility(View.INVISIBLE);
        btnMyLocation.setTag("off");
        followLocation = false;
        followRotation = false;

        if (mapVisible) {
            // The bearing is reset to north before the map is hidden, so it is north-up when shown
            // again.
            CameraPosition.Builder cameraPosition = CameraPosition.builder(map.getCameraPosition());
            cameraPosition.bearing(0f);
            CameraPosition position = cameraPosition.build();
            map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
            mMapView.setVisibility(View.GONE);
            mapVisible = !mapVisible;
            // A static flag that onSensorChanged reads; while it is true, rotation following does
            // not move the camera.
            CompassHelper.compassOnly = true;
        } else {
            mMapView.setVisibility(View.VISIBLE);
            mapVisible = !mapVisible;
            compassOverlay.compassView.clearAnimation();
            CompassHelper.compassOnly = false;
        }

    }

    void showRateDialog() {
        RatingDialog.show(MapActivity.this,
                getResources().getString(R.string.rate_us),
                " ",
                getResources().getString(R.string.ok),
                " ", " ",
                getResources().getString(R.string.cancel),
                "Thanks for the feedback",
                Color.parseColor("#00191F"),
                Color.WHITE,
                new RatingDialog.RatingListener() {

                    @Override
                    public void onRated(int noOfStars) {
                        // Four or five stars opens the store page for this package; fewer stars
                        // logs a "post_score" event with a level such as "AppRated_3".
                        if (noOfStars >= 4) {
                            prefsEditor.putBoolean("isRated", true);
                            prefsEditor.commit();
                            final Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse("http://market.android.com/details?id=" + getPackageName()));
                            startActivity(i);
                        } else {
                            Bundle params = new Bundle();
                            params.putString("level", "AppRated_" + noOfStars);
                            ToastUtils.analytics.logEvent("post_score", params);
                        }

                        // Set for every rating, so onBackPressed does not offer the dialog again
                        // whatever the score.
                        prefsEditor.putBoolean("isRated", true);
                        prefsEditor.commit();
                    }
                });
    }

    /**
     * Draws a stored route. Ids containing "track" get the thicker dotted track style so saved
     * tracks look like the live one.
     */
    public void addRouteToMap(RouteEntity route) {
        if (route.getPoints().size() > 0) {
            PolylineOptions options = new PolylineOptions();
            options.clickable(true);
            options.addAll(route.getPoints());
            options.width(density * 2);
            options.color(route.getColor());
            options.geodesic(false);
            options.startCap(new RoundCap());
            options.endCap(new RoundCap());
            Polyline polyline = map.addPolyline(options);
            if (route.getId().contains("track")) {
                polyline.setWidth(density * 3);
                polyline.setPattern(Arrays.asList(new Dot(), new Dot()));
            }
            polyline.setTag(route.id);
            polylines.add(polyline);
        }
    }

    /**
     * Nothing is saved for a null line, a line with no tag, a line with no points, or a line whose
     * SphericalUtil.computeLength value is 2 or less.
     */
    public void saveRoute(Polyline polyline) {
        if (polyline == null) {
            return;
        }

        if (polyline.getTag() == null) {
            return;
        }

        if (polyline.getPoints().size() < 1) {
            return;
        }

        double length = SphericalUtil.computeLength(polyline.getPoints());
        if (length <= 2) {
            return;
        }

        // Update or insert is decided by matching the tag against the cached ids, not by a
        // database query.
        boolean exists = false;
        for (RouteEntity r : routes) {
            if (java.util.Objects.equals(r.id, polyline.getTag().toString())) {
                exists = true;
            }
        }

        if (exists == true) {
            for (RouteEntity r : routes) {
                if (java.util.Objects.equals(r.id, polyline.getTag().toString())) {
                    // An update deletes the row and inserts it again with the current points,
                    // title and colour.
                    database.polylineDao().delete(r);
                    r.setPoints(polyline.getPoints());
                    r.title = etRouteTitle.getText().toString();
                    // Title and colour come from the route editor's field and colour button at
                    // save time, also when saving a finished track. The row's layer is not
                    // changed.
                    r.setColor(((ColorDrawable) btnRotaColor.getBackground()).getColor());
                    database.polylineDao().insert(r);
                }
            }
        } else {
            // A new row takes its id from the line's tag and is stored under the current
            // layerName.
            RouteEntity routeEntity = new RouteEntity();
            routeEntity.id = polyline.getTag().toString();
            routeEntity.setPoints(polyline.getPoints());
            routeEntity.title = etRouteTitle.getText().toString();
            routeEntity.setColor(((ColorDrawable) btnRotaColor.getBackground()).getColor());
            routeEntity.createdAt = Calendar.getInstance().getTimeInMillis();
            routeEntity.layer = layerName;
            database.polylineDao().insert(routeEntity);
        }

        // Reloading keeps the cache in step with the database for the next exists check.
        routes = (ArrayList<RouteEntity>) database.polylineDao().getByLayer(layerName);
    }

    public void loadRoutesForLayer(List<RouteEntity> list) {
        for (RouteEntity route : list) {
            if (java.util.Objects.equals(layerName, route.layer)){
                addRouteToMap(route);
            }
        }
    }

    /**
     * The spinner lists the coordinate formats with the array's last entry swapped for the address
     * label, giving positions 0 to 5 in the order the switch below reads them.
     */
    void setupCoordinateSpinner() {
        ArrayList<String> coordList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.coordinateFormats)));
        coordList.remove(coordList.size() - 1);
        coordList.add(getResources().getString(R.string.address));

        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, coordList);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Opening the field forces its height to 39 dp, converted to pixels.
                llFindAdress.getLayoutParams().height = ToastUtils.dpToPx(39);
                double lt = map.getCameraPosition().target.latitude;
                double lg = map.getCameraPosition().target.longitude;

                // All six forms of the camera target are computed on each selection, including the
                // address lookup, though only one is shown.
                String mgrs = " " + CoordinateConverter.toMgrs(lt, lg);

                String dms = CoordinateConverter.toDms(lt, lg);

                String ddm = CoordinateConverter.toDdm(lt, lg);

                String dd = CoordinateConverter.toDecimal(lt, lg);

                String utm = CoordinateConverter.toUtm(lt, lg);

                String olc = CoordinateConverter.toOlc(lt, lg);

                String addr = CoordinateConverter.toAddress(lt, lg);

                // The selected text is also set as the hint, so it stays visible if the user
                // clears the field.
                switch (position) {
                    case 0:
                        etSearchAll.setText(dms);
                        etSearchAll.setHint(dms);
                        break;
                    case 1:
                        etSearchAll.setText(ddm);
                        etSearchAll.setHint(ddm);
                        break;
                    case 2:
                        etSearchAll.setText(dd);
                        etSearchAll.setHint(dd);
                        break;
                    case 3:
                        etSearchAll.setText(utm);
                        etSearchAll.setHint(utm);
                        break;
                    case 4:
                        etSearchAll.setText(olc);
                        etSearchAll.setHint(olc);
                        break;
                    case 5:
                        etSearchAll.setText(addr);
                        etSearchAll.setHint(addr);
                        break;
                    default:
                        etSearchAll.setText("");
                        etSearchAll.setHint(getResources().getString(R.string.address) + "...");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Reports the permission of the given kind as held, and asks for it when it is missing. Kinds
     * are matched by substring: "location", then "storage".
     */
    public boolean checkPermissions(String type) {

        // A one-element array holds the result because the branches only set it to false.
        boolean hasPermission[] = {true};

        if(type.contains("location")) {

            if (!PermissionHelper.Companion.hasLocationPermission(MapActivity.this)) {
                hasPermission[0] = false;
                PermissionHelper.Companion.requestLocationPermission(MapActivity.this);
            }

        }else if(type.contains("storage")){

            if (!PermissionHelper.Companion.hasStoragePermission(MapActivity.this)) {
                hasPermission[0] = false;
                PermissionHelper.Companion.requestStoragePermission(MapActivity.this);
            }

        }else {

            // Any other kind, such as "", asks for both permissions when either is missing and
            // returns true either way.
            if ((!PermissionHelper.Companion.hasLocationPermission(MapActivity.this)) || (!PermissionHelper.Companion.hasStoragePermission(MapActivity.this))) {
                PermissionHelper.Companion.requestLocationPermission(MapActivity.this);
                PermissionHelper.Companion.requestStoragePermission(MapActivity.this);
            }

        }

        return hasPermission[0];
    }

    /**
     * Shows the privacy and terms dialog once. After it is confirmed, only the permission check
     * runs.
     */
    public void showConsentDialog() {

        if (AppSettings.getBoolean("keyIsNeedsConfirmed_free", false)) {
            checkPermissions("");
            return;
        }

        final String privacyLabel = getResources().getString(R.string.PrivacyPolicy);
        final String termsLabel = getResources().getString(R.string.Terms);

        final Dialog dialog = new Dialog(MapActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.needs_dialog);

        TextView tvPriPolLink = dialog.findViewById(R.id.tvPriPol);
        tvPriPolLink.setText(Html.fromHtml("<a href=\"" + "https://docs.example/privacy" + "\">" + privacyLabel + "</a>"));
        // LinkMovementMethod makes the anchor from Html.fromHtml open when tapped; without it the
        // link shows but does nothing.
        tvPriPolLink.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tvTermLink = dialog.findViewById(R.id.tvTerm);
        tvTermLink.setText(Html.fromHtml("<a href=\"" + "https://docs.example/terms" + "\">" + termsLabel + "</a>"));
        tvTermLink.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.btnNeedsConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.putBoolean("keyIsNeedsConfirmed_free", true);
                dialog.cancel();
                // Permissions are requested only after the user confirms; the exit button instead
                // calls finish(), which ends the process.
                checkPermissions("");
            }
        });

        dialog.findViewById(R.id.btnNeedsExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        dialog.show();
    }

    /**
     * Refreshes the attribution and the centre coordinate text, then reloads the layer index and
     * name from AppSettings.
     */
    public void updateCoordinateDisplay() {
        try {
            mapAttribution.show();
            CoordinateConverter.showCoordinate(tvMgrs, map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
            layerIndex = AppSettings.getInt(AppSettings.layerIndexKey, 0);
            layerName = AppSettings.getString(AppSettings.keyLayer, "Main");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores selectedPolygon with the same update-or-insert pattern as saveRoute. Unlike saveRoute
     * there is no length check, so a one-point area is stored.
     */
    void saveArea() {
        if (selectedPolygon == null) {
            return;
        }

        if (selectedPolygon.getTag() == null) {
            return;
        }

        if (selectedPolygon.getPoints().size() < 1) {
            return;
        }

        boolean exists = false;
        for (AreaEntity entity : areas) {
            if (java.util.Objects.equals(entity.id, selectedPolygon.getTag().toString())) {
                exists = true;
            }
        }

        if (exists == true) {
            for (AreaEntity entity : areas) {
                if (java.util.Objects.equals(entity.id, selectedPolygon.getTag().toString())) {
                    database.polygonDao().delete(entity);
                    entity.setPoints(selectedPolygon.getPoints());
                    entity.title = etAreaTitle.getText().toString();
                    // The colour comes from btnAreaColor's background, not from the polygon, so
                    // the colour button decides what is stored.
                    entity.color = ((ColorDrawable) btnAreaColor.getBackground()).getColor();
                    database.polygonDao().insert(entity);
                }
            }
        } else {
            AreaEntity area = new AreaEntity();
            area.id = selectedPolygon.getTag().toString();
            area.setPoints(selectedPolygon.getPoints());
            area.title = etAreaTitle.getText().toString();
            area.color = ((ColorDrawable) btnAreaColor.getBackground()).getColor();
            area.createdAt = Calendar.getInstance().getTimeInMillis();
            area.layer = layerName;
            database.polygonDao().insert(area);
        }

        // Reloaded so the next exists check sees the row just written.
        areas = (ArrayList<AreaEntity>) database.polygonDao().getByLayer(layerName);

    }

    /**
     * Sets the ad container height from the screen height in dp: 400 or less gives 32 dp, up to
     * 720 gives 50 dp, above that 90 dp. Example: 2200 px at density 2.75 is 800 dp, so 90 × 2.75
     * + 0.5 gives 248 px.
     */
    public void adjustAdHeight() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // This local shadows the static density field; both hold the display density.
        float density  = getResources().getDisplayMetrics().density;
        float dpHeight = outMetrics.heightPixels / getResources().getDisplayMetrics().density;
        int viewHeight;

        if(dpHeight <= 400){
            // Adding 0.5 before the int cast rounds to the nearest pixel rather than truncating.
            viewHeight = (int) (32 * density + 0.5f );
        }else if (dpHeight > 400 && dpHeight <= 720 ){
            viewHeight = (int) (50 * density + 0.5f );
        }else if (dpHeight > 720){
            viewHeight = (int) (90 * density + 0.5f );
        }else {
            viewHeight = 50;
        }

        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        // The params object is changed in place; the new height applies when the container is next
        // laid out.
        params.height = viewHeight;

    }

    /**
     * Replaces rlMain's content with the list fragment on the back stack, so onBackPressed pops it
     * rather than showing the exit dialog.
     */
    public void btnListClick(View v) {
        ListFragment listFragment = new ListFragment();
        FragmentTransaction  t = getSupportFragmentManager().beginTransaction();
        t.setCustomAnimations(R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit, R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit);
        t.replace(R.id.rlMain, listFragment);
        t.addToBackStack("1");
        t.commit();
    }

    /**
     * Toggles how markers are drawn. Tag "icon" switches to "info", which draws titled markers as
     * text labels; the other way back draws every marker as a tinted pin.
     */
    public void btnMarkerModeClick(View v) {
        String msg;
        if (v.getTag().toString().equals("icon")) {
            ((ImageButton) v).setImageResource(R.drawable.ic_infomarker);
            v.setTag("info");
            // All markers this class drew are removed and the list cleared first, so each redraw
            // starts from an empty set.
            for (Marker marker : markerOverlays) {
                marker.remove();
            }
            markerOverlays.clear();
            addMarkersWithIcons();
            msg = getResources().getString(R.string.marker_mode_info);
            Toasty.info(ToastUtils.context, getResources().getString(R.string.marker_mode_info)).show();
        } else {
            ((ImageButton) v).setImageResource(R.drawable.ic_markerstar);
            v.setTag("icon");
            for (Marker marker : markerOverlays) {
                marker.remove();
            }
            markerOverlays.clear();
            addMarkersForLayer(markers);
            msg = getResources().getString(R.string.marker_mode_icon);
        }
        ToastUtils.show(msg, null, 0);
    }

    @OnClick(R.id.btnMenu) void btnMenuClick(View v) {
        MenuFragment MenuFrag = new MenuFragment();
        FragmentTransaction  t = getSupportFragmentManager().beginTransaction();
        t.setCustomAnimations(R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit, R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit);
        t.replace(R.id.rlMain, MenuFrag);
        t.addToBackStack("1");
        t.commit();
    }

    /**
     * Steps one zoom level without animation, only when the zoom is below 21 to go in or above 2
     * to go out. Example: zoom 20.5 steps to 21.5, while 21 stays.
     */
    @OnClick({R.id.btnZoomIn, R.id.btnZoomOut}) public void btnZoomClick(ImageButton btn) {
        int id = btn.getId();
        if (id == R.id.btnZoomIn) {
                if (map.getCameraPosition().zoom < 21) {
                    map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom + 1f));
                }
        } else {
                if (map.getCameraPosition().zoom > 2) {
                    map.moveCamera(CameraUpdateFactory.zoomTo(map.getCameraPosition().zoom - 1f));
                }
        }

    }

    /**
     * Opens or closes the compass overlay. On opening, the face image follows the angle unit, with
     * degrees as the fallback.
     */
    @OnClick(R.id.btnCompass)
    public void clickBtnCompass(View v) {
        if (imgCompass.getVisibility() == View.GONE) {
            imgCompass.setVisibility(View.VISIBLE);
            btnOnlyCompass.setVisibility(View.VISIBLE);
            compassOverlay.compassView.setVisibility(View.VISIBLE);
            // The overlay's arrow is looked up again on each opening because closing sets it to
            // null.
            compassOverlay.arrowView = findViewById(R.id.imgArrow);
            compassOverlay.arrowView.setVisibility(View.VISIBLE);
            btnCompass.setBackgroundResource(R.drawable.buttonshapeclicked);
            btnCompassY.setBackgroundResource(R.drawable.buttonshapeclicked);

            if (AppSettings.angleUnit.equals(getResources().getString(R.string.Mils))) {
                imgCompass.setImageResource(R.drawable.ic_compass_natomils);
            } else if (AppSettings.angleUnit.equals(getResources().getString(R.string.SovietMils))) {
                imgCompass.setImageResource(R.drawable.ic_compass_soviet);
            } else if (AppSettings.angleUnit.equals(getResources().getString(R.string.Grad))) {
                imgCompass.setImageResource(R.drawable.ic_compass_grad);
            } else {
                imgCompass.setImageResource(R.drawable.ic_compass_degree);
            }

        } else {
            // If the map is hidden in compass-only mode, that mode is left first so the map is not
            // left hidden once the overlay closes.
            if (mMapView.getVisibility() == View.GONE) {
                ClickbtnOnlyCompass();
            }
            imgCompass.setVisibility(View.GONE);
            btnOnlyCompass.setVisibility(View.GONE);
            compassOverlay.compassView.setVisibility(View.GONE);
            compassOverlay.compassView.clearAnimation();
            compassOverlay.arrowView.clearAnimation();
            compassOverlay.arrowView.setVisibility(View.GONE);
            compassOverlay.arrowView = null;
            btnCompass.setBackgroundResource(R.drawable.buttonshape);
            btnCompassY.setBackgroundResource(R.drawable.buttonshape);
        }

    }

    @OnClick(R.id.btnMapType)
    public void clickBtnMapType(View v) {
        appSettings.showDialog(5);
    }

    /**
     * Opens the coordinate search field, prefilled with the shown coordinate. The spinner then
     * selects the format matching the coordinate format setting, or position 5 (address) when none
     * matches.
     */
    @OnClick(R.id.btnSearch)
    public void clickBtnSearch(View v) {
        int position = 0;
        if (llFindAdress.getVisibility() == View.GONE) {
            llFindAdress.setVisibility(View.VISIBLE);
            tvMeasure.setVisibility(View.GONE);
            ArrayList<String> coordList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.coordinateFormats)));
            coordList.remove(coordList.size() - 1);
            coordList.add(getResources().getString(R.string.address));

            etSearchAll.setText(tvMgrs.getText().toString().trim());
            try {
                if (AppSettings.coordinateFormat.equals(coordList.get(0))) {
                    position = 0;
                    // A setSelection that changes the position fires the spinner listener, which
                    // replaces the prefilled text with the converted camera target in that format.
                    spinner.setSelection(position);
                } else if (AppSettings.coordinateFormat.equals(coordList.get(1))) {
                    spinner.setSelection(1);
                } else if (AppSettings.coordinateFormat.equals(coordList.get(2))) {
                    spinner.setSelection(2);
                } else if (AppSettings.coordinateFormat.equals(coordList.get(3))) {
                    spinner.setSelection(3);
                } else if (AppSettings.coordinateFormat.equals(coordList.get(4))) {
                    spinner.setSelection(4);
                } else {
                    spinner.setSelection(5);
                }
            } catch (Exception e) {
                llFindAdress.setVisibility(View.GONE);
            }

        } else {
            // On closing, tvMeasure reappears only when a route or area editor is open.
            llFindAdress.setVisibility(View.GONE);
            if ((llEditRoute.getVisibility() == View.VISIBLE) || (llEditPolygon.getVisibility() == View.VISIBLE)) {
                tvMeasure.setVisibility(View.VISIBLE);
            }

        }

    }

    /**
     * Parses the search text in the spinner's format and moves the camera there at zoom 15.
     */
    @OnClick(R.id.btnSearchAll)
    public void clickBtnSearchAll(View v) {
        try {
            String coord = etSearchAll.getText().toString().trim();
            // Formats 0 to 2 expect latitude and longitude as two single-space-separated tokens,
            // e.g. "41.01 28.97". A double space yields an empty token and the parse fails into
            // the catch below.
            String[] coordList = coord.split(" ");
            double lat;
            double lon;

            switch (spinner.getSelectedItemPosition()) {
                case 0:
                    lat = CoordinateConverter.parseDms(coordList[0]);
                    lon = CoordinateConverter.parseDms(coordList[1]);
                    break;

                case 1:
                    lat = CoordinateConverter.parseDdm(coordList[0]);
                    lon = CoordinateConverter.parseDdm(coordList[1]);

                    break;

                case 2:
                    lat = CoordinateConverter.parseDecimal(coordList[0]);
                    lon = CoordinateConverter.parseDecimal(coordList[1]);

                    break;

                case 3:
                    // UTM and plus code parse the whole text and return [latitude, longitude].
                    double[] utm = CoordinateConverter.parseUtm(coord);

                    lat = utm[0];
                    lon = utm[1];
                    break;

                case 4:
                    double[] olc = CoordinateConverter.parseOlc(coord);
                    lat = olc[0];
                    lon = olc[1];
                    break;

                case 5:
                    LatLng address = CoordinateConverter.parseAddress(coord);
                    moveCamera(address.latitude, address.longitude, 15f, null);
                    return;

                default:
                    return;
            }

            moveCamera(lat, lon, 15f, null);

        } catch (Exception e) {
            ToastUtils.show(getString(R.string.enterValidFormat), ToastUtils.getDrawable(R.drawable.ic_clear_white_24dp), ToastUtils.getColor(R.color.FireBrick));
        }

    }

    public void clickPrivacy(View v) {

        final String privacyLabel = getResources().getString(R.string.PrivacyPolicy);
        final String termsLabel = getResources().getString(R.string.Terms);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Privacy & Terms")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setMessage(Html.fromHtml("<p> <a href=\"" + "https://docs.example/privacy" + "\">" + privacyLabel
                        + "</a></p></br><p> <a href=\"" + "https://docs.example/terms" + "\">" + termsLabel + "</a></p>"));

        // The message view exists only after show(), so the movement method that makes the links
        // tappable is set afterwards.
        AlertDialog alert = builder.show();
        TextView messageText = alert.findViewById(android.R.id.message);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows "..." and asks for the altitude of the map centre; fetchAltitude replaces the text
     * when the value arrives.
     */
    @OnClick(R.id.tvAltitude)
    public void clickTvAltitude(View v) {
        double lt =  map.getCameraPosition().target.latitude;
        double lg =  map.getCameraPosition().target.longitude;
        Location locationAlt = new Location("");
        locationAlt.setLatitude(lt);
        locationAlt.setLongitude(lg);
        tvAltitude.setText("  " + "...");
        fetchAltitude(locationAlt);
    }

    @OnClick(R.id.tvBearing)
    public void clickTvBearing(View v) {
        // Displayed text containing "m" switches the stored angle unit to degrees; anything else
        // switches it to mils. The compass face is swapped to match.
        if (tvBearing.getText().toString().contains("m")) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(AppSettings.keyAngleUnit, getResources().getString(R.string.Degree)).apply();
            imgCompass.setImageResource(R.drawable.ic_compass_degree);
        } else {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(AppSettings.keyAngleUnit, getResources().getString(R.string.Mils)).apply();
            imgCompass.setImageResource(R.drawable.ic_compass_natomils);
        }

    }

    @OnClick(R.id.tvMgrs)
    public void clickTvMgrs(View v) {
        String copy = "";
        // Counts spaces as the length difference after removing them, e.g. "35T PF 12345 67890"
        // has 18 chars, 15 without spaces, so 3.
        int spaceCount = tvMgrs.getText().toString().trim().length() - tvMgrs.getText().toString().trim().replace(" ", "").length();
        if(spaceCount == 3)
        {
            String[] mgrs = tvMgrs.getText().toString().trim().split(" ");
            // With exactly four groups the first two are joined, giving "35TPF 12345 67890"; other
            // texts are copied unchanged.
            copy = mgrs[0] + mgrs[1] + " " + mgrs[2] + " " + mgrs[3];
        }
        else {
            copy =  tvMgrs.getText().toString();
        }
        ToastUtils.copyToClipboard("coordinate value", copy);
        ToastUtils.show(getResources().getString(R.string.coordinate_copied), ToastUtils.getDrawable(R.drawable.ic_check_white_24dp), 0);
    }

    /**
     * Every finish() call here ends the whole process at once, so onPause and later lifecycle
     * callbacks do not run after the exit, license or consent dialogs call it.
     */
    @Override
    public void finish() {
        Process.killProcess(Process.myPid());
    }

    public void frameListClick(View v) {
        onBackPressed();
    }

    /**
     * Only entities on the current layer are drawn. An empty list returns after remove() has been
     * called on the existing circles.
     */
    public void drawCircles(ArrayList<CircleEntity> circles) {

        // The parameter shadows the static circles list; callers pass the list to draw.
        for (Circle circleOverlay : circleOverlays) {
            circleOverlay.remove();
        }

        if (circles.size() < 1) {
            return;
        }

        for (CircleEntity entity : circles) {
            if (java.util.Objects.equals(layerName, entity.layer)) {
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.center(new LatLng(entity.getLatitude(), entity.getLongitude()));
                circleOptions.radius(entity.getRadius());
                circleOptions.clickable(true);
                circleOptions.strokeColor(-44262);
                circleOptions.fillColor(entity.getColor());
                circleOptions.strokeWidth(density);
                Circle circle = map.addCircle(circleOptions);
                // The row id becomes the tag so the click handler's delete can find the row.
                circle.setTag(entity.getId());
                circleOverlays.add(circle);
            }
        }

    }

    /**
     * Looks up the altitude of a point and shows it in tvAltitude, in feet or metres.
     */
    public void fetchAltitude(Location location) {

        AltitudeFetcher fetcher = new AltitudeFetcher();

        LatLng coord = new LatLng(location.getLatitude(), location.getLongitude());

        fetcher.fetch(coord, new AltitudeFetcher.Callback() {
            @Override
            public void onResult(final int altitude) {
                // The callback may arrive off the UI thread, so the view update is posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppSettings.distanceUnit.equals(getResources().getString(R.string.Feet))) {
                            // Converts metres to feet and truncates, e.g. 100 m gives 328 ft.
                            tvAltitude.setText((int) (altitude * 3.2808399) + " ft");
                        } else {
                            tvAltitude.setText(altitude + " m");
                        }
                    }
                });
            }
        });

    }

    /**
     * Length of the selected route in whole metres, or 0 with none. onCameraMove adds the guide
     * segment to it for the running total.
     */
    int getRouteLength() {
        if (selectedRoute == null) {
            return 0;
        }

        return (int) (SphericalUtil.computeLength(selectedRoute.getPoints()));
    }

    public int getScreenRotation() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int rotateNumber = wm.getDefaultDisplay().getRotation();

        switch (rotateNumber) {
            case Surface.ROTATION_0:
                return 0;

            case Surface.ROTATION_90:
                return 90;

            case Surface.ROTATION_180:
                return 180;

            // Surface.ROTATION_270 and any other value fall through here.
            default:
                return 270;

        }
    }

    /**
     * Fits the camera to the given points with 100 dp of padding, then restores the earlier
     * bearing.
     */
    public void zoomToBounds(List<LatLng> points) {
        try {
            // currentBearing is captured before the move. When callback onFinish() runs, it is handed
            // back through moveCamera, because newLatLngBounds produces a camera with bearing 0.
            final float currentBearing = map.getCameraPosition().bearing;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                builder.include(point);
            }
            final int padding = (int) (100 * density );
            // build() throws IllegalStateException for an empty list; the catch below logs it and
            // the camera stays put.
            LatLngBounds bounds = builder.build();
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

            map.animateCamera(cu, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    moveCamera(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude, null, currentBearing);
                }

                @Override
                public void onCancel() {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Animates to the given target over 100 ms, keeping the current tilt. A null zoom or bearing
     * keeps the current value.
     */
    public void moveCamera(double lat, double lon, Float zoom, Float bearing) {
        try {
            // Before the map exists this returns quietly, so callers such as the location callback
            // need no check of their own.
            if (map == null || map.getCameraPosition() == null) return;

            if (zoom == null) zoom = map.getCameraPosition().zoom;
            if (bearing == null) bearing = map.getCameraPosition().bearing;

            CameraPosition currentCamera = new CameraPosition.Builder().target(new LatLng(lat, lon)).tilt(map.getCameraPosition().tilt).zoom(zoom).bearing(bearing).build();

            map.animateCamera(CameraUpdateFactory.newCameraPosition(currentCamera), 100, null);

        } catch (Exception e) {
        }
        }

    /**
     * Runs once the MapView has its map, and relies on database having been built by onResume.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setOnMarkerClickListener(createMarkerClickListener());
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setCompassEnabled(true);
        map.getUiSettings().setMapToolbarEnabled(false);
        hideGoogleMapsControls();
        if (ContextCompat.checkSelfPermission(MapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        mapAttribution = new MapAttribution(tvMapLisance, map);
        // Starts from a fixed target at zoom 0; the first fix or an imported file moves the camera
        // later.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(1, 1), 0);
        map.moveCamera(cu);

        // Loads layerName from settings before the entities below are queried by it.
        updateCoordinateDisplay();
        // The guide lines must exist before the listeners that move them are attached.
        createStyledLines();
        setupPolygonButtons();
        setupRouteButtons();
        setupAddPinButton();
        setupBufferButton();
        setupMapListeners();
        setupPlaceholder();
        setupCoordinateSpinner();
        setupTopMenu();
        setupMyLocationButton();
        setupMarkerGrid();

        // Runs before the entities are drawn, and sets kmlStream so the first fix does not move
        // away from the import.
        handleIncomingFile();

        markers = (ArrayList<MarkerEntity>) database.markerDao().getByLayer(layerName);
        routes = (ArrayList<RouteEntity>) database.polylineDao().getByLayer(layerName);
        areas = (ArrayList<AreaEntity>) database.polygonDao().getByLayer(layerName);
        circles = (ArrayList<CircleEntity>) database.bufferDao().getByLayer(layerName);

        loadRoutesForLayer(routes);
        loadAreasForLayer(areas);
        addMarkersForLayer(markers);
        drawCircles(circles);

        // trackPolyline is static and can still point at a line from an earlier map. Its points
        // and tag are copied onto a new line on this map, so tracking continues on the same track.
        if (trackPolyline != null) {
            if (trackPolyline.getTag() != null) {
                String tag = trackPolyline.getTag().toString();
                PolylineOptions options = new PolylineOptions();
                options.clickable(false);
                options.addAll(trackPolyline.getPoints());
                options.width(density * 3);
                options.color(((ColorDrawable) btnRotaColor.getBackground()).getColor());
                options.geodesic(false);
                options.pattern(Arrays.asList(new Dot(), new Dot()));
                options.startCap(new RoundCap());
                options.endCap(new RoundCap());
                trackPolyline = map.addPolyline(options);
                trackPolyline.setTag(tag);
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Handles a KML file picked for request code 333, reading the stream and then, by Android
     * version, the file path or a copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // The path is resolved before the request code is checked; only case 333 uses it.
        String path = UriPathResolver.getPath(this, data.getData());

        switch (requestCode) {

            case 333:

                try {
                    InputStream stream = getContentResolver().openInputStream(data.getData());

                    KmlImporter kmlImporter = new KmlImporter(this);
                    kmlImporter.load(stream);

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        kmlImporter = new KmlImporter(this);
                        kmlImporter.importFile(new File(path));
                    } else {
                        FileCopier.Companion.copy(this, data.getData(), "kml");
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Pops an open fragment first. With none, it may show the rating dialog or an ad, then asks
     * whether to exit.
     */
    @Override
    public void onBackPressed() {

        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            boolean isRated = prefs.getBoolean("isRated", false);
            // When the rating prompt is due and the app is not rated, it takes this back press and
            // the exit dialog is not shown.
            if(ToastUtils.shouldShow(MapActivity.this, 10) && !isRated){
                showRateDialog();
                return;
            }

            if (AdConfig.Companion.getAdNetwork().equals("admob")) {
                // An admob interstitial is shown only if one has loaded; the exit dialog below
                // opens either way.
                if(interstitialAd != null)
                    interstitialAd.show(MapActivity.this);
            } else if (AdConfig.Companion.getAdNetwork().equals("mopub")) {
                MopubAds.getInstance(MapActivity.this).show(1);
            }

            final PrettyDialogHelper closeDialogHelper = new PrettyDialogHelper();
            PrettyDialog pDialog = closeDialogHelper.create();
            pDialog.setTitle(getResources().getString(R.string.sure_exit));
            pDialog.setIcon(R.drawable.ic_quit_round);
            closeDialogHelper.addButton(getResources().getString(R.string.yes), R.color.DarkSeaGreen, new PrettyDialogCallback() {
                @Override
                public void onClick() {
                    getSupportFragmentManager().popBackStack();
                    // An active track is saved before the process ends, because finish() kills the
                    // process and no later callback could save it.
                    if (trackPolyline != null) {
                        if (trackPolyline.getTag() != null) {
                            saveRoute(trackPolyline);
                            trackPolyline = null;
                        }
                    }

                    finish();
                }
            });
            closeDialogHelper.addButton(getResources().getString(R.string.no), R.color.colorPrimary, new PrettyDialogCallback() {
                @Override
                public void onClick() {
                    closeDialogHelper.dialog.dismiss();
                }
            })
                    .show();
        } else {
            getSupportFragmentManager().popBackStack();
        }

    }

    /**
     * Swaps the control bars for the new orientation, restores the map to full size after any trim
     * by fixMapSizeEven, and rebuilds the admob banner for the new screen height.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ViewGroup.LayoutParams p;
        int o = newConfig.orientation;

        if (o == Configuration.ORIENTATION_LANDSCAPE) {
            llBottom.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
        } else if (o == Configuration.ORIENTATION_PORTRAIT) {
            llBottom.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
        }

        p = mMapView.getLayoutParams();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mMapView.setLayoutParams(p);

        if (AdConfig.Companion.getAdNetwork().equals("admob")) {
            initAds();
        }
    }

    /**
     * Sets up views, preferences, location, ads, the map and both compasses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        // Binding must come before any line that touches an @BindView field or sets a listener on
        // one.
        ButterKnife.bind(this);

        density = getResources().getDisplayMetrics().density;

        new ToastUtils(this);

        // The callback runs loadAds, which chooses MopubAds or initAds.
        new AdConfig(() -> {
            loadAds();
        });

        // Status and navigation bar colours can only be set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            window.setNavigationBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();

        setupProxyButtons();
        checkInstallerLicense();

        appSettings = new AppSettings(MapActivity.this, llFake);

        // The client is created just before startLocationUpdates, which uses it unguarded.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        startLocationUpdates();

        progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        progressDialog.setIndeterminate(true);

        // The MapView gets its lifecycle calls by hand; onResume is also called here so the map
        // starts drawing before getMapAsync.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();
        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(this);

        // Two compass helpers share imgCompass: one drives the centre cross and the button arrow,
        // the other the overlay arrow.
        mainCompass = new CompassHelper(this);
        mainCompass.arrowView = centerplus;
        mainCompass.buttonArrowView = imgBtnCompasArrow;
        mainCompass.compassView = imgCompass;
        mainCompass.start();

        compassOverlay = new CompassHelper(this);
        compassOverlay.arrowView = imgArrow;
        compassOverlay.compassView = imgCompass;
        compassOverlay.start();

        imgCompass.setImageResource(R.drawable.ic_compass_natomils);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llBottom.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
        }

    }

    /**
     * Stops sensor updates. If auto-track is off, location updates stop too; if it is on, the
     * callback stays registered and the foreground service is started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
        if (btnAutoTrack.getTag().toString().equals("off")) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }else if (btnAutoTrack.getTag().toString().equals("on")){
            // From Android O a service for background work is started with startForegroundService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, ForegroundService.class));
            } else {
                startService(new Intent(this, ForegroundService.class));
            }
        }
    }

    /**
     * Only the request code from PermissionHelper is handled here; other codes go to super. The
     * loop does not act on denied results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PermissionHelper.requestCode) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        for (int i = 0; i < permissions.length; ++i) {

            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                int res = grantResults[i];

            }

        }

    }

    /**
     * Undoes onPause: stops the service, restarts updates and sensors, and rebuilds the database.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (map != null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            }
        }
        stopService(new Intent(this, ForegroundService.class));
        // The updates that onPause removed start again.
        startLocationUpdates();

        // A track with more than one point while the button reads "off" is switched back on
        // through ClickbtnAutoTrack, so recording continues.
        if (trackPolyline != null){
            if (trackPolyline.getPoints().size() > 1) {
                if (btnAutoTrack.getTag().toString().equals("off")) {
                    ClickbtnAutoTrack(btnAutoTrack);
                }
            }
        }

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The rotation vector drives this activity's onSensorChanged; the magnetometer below is
        // registered for orientationListener.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        sensorManager.registerListener(orientationListener, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);

        // The old database is closed before the replacement is built, so each resume holds one
        // open instance.
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(MapActivity.this, AppDatabase.class, "mgrsutmmap6");
        builder.allowMainThreadQueries();
        if (database != null) {
            database.close();
        }
        database = builder.build();

    }

    /**
     * Turns rotation-vector events into a heading for tvBearing and, while following rotation,
     * into the camera bearing.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        float[] rotationMatrix = new float[16];

        if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);

            float[] orientationAngles = new float[3];
            SensorManager.getOrientation(rotationMatrix, orientationAngles);

            // getOrientation gives the azimuth in radians from -π to π; converted to degrees and
            // shifted by the declination.
            bearing = (float) Math.toDegrees(orientationAngles[0]) + declination;

            lastRotation = getScreenRotation();

            // The display rotation is added so the reading matches the way the user holds the
            // screen.
            tvBearing.setText(UnitFormatter.formatAngle(bearing + lastRotation));

            double azimuth = Math.toDegrees(orientationAngles[0]);

            if (followRotation && lastLocation != null && !CompassHelper.compassOnly) {
                // Each event moves the camera only after a change of more than 1 degree, not on
                // every small sensor jitter.
                if (Math.abs(azimuth - lastAzimuth) > 1) {

                    if (lastLocation.hasSpeed() && lastLocation.hasAccuracy()) {
                        // Speed in m/s × 3.6 is km/h. Example: 2 m/s gives 7.2 km/h; above 5 km/h
                        // with accuracy under 10 m the GPS course is used, otherwise the compass
                        // heading.
                        if ((lastLocation.getSpeed() * 3.6 > 5) && (lastLocation.getAccuracy() < 10)) {
                            moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), null, lastLocation.getBearing());
                        } else {
                            moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), null, bearing + lastRotation);
                        }
                    } else {
                        moveCamera(lastLocation.getLatitude(), lastLocation.getLongitude(), null, bearing + lastRotation);
                    }

                }
            }

            // Saved without declination so the next comparison uses the same scale as azimuth.
            lastAzimuth = Math.toDegrees(orientationAngles[0]);

        }

    }

    /**
     * Draws one stored marker. Colour 0 gives the default marker at hue 180; any other colour
     * tints the icon bitmap, looked up by name, then by resource id, then as normalpin.
     */
    public void addMarker(MarkerEntity m) {
        BitmapDescriptor bitmap = BitmapDescriptorFactory.defaultMarker(180);
        if (m.color != 0) {
            try {
                Bitmap pin = BitmapFactory.decodeResource(getResources(), R.mipmap.normalpin);
                if (m.getIconName() != null) {
                    int id = getResources().getIdentifier(m.getIconName(), "mipmap", getPackageName());
                    pin = BitmapFactory.decodeResource(getResources(), id);
                } else if(m.getIconResId() != 0) {
                    pin = BitmapFactory.decodeResource(getResources(), m.iconResId);
                }

                bitmap = BitmapDescriptorFactory.fromBitmap(ToastUtils.tintBitmap(pin, m.color));

            } catch (Exception e) {
                try {
                    Bitmap pin = BitmapFactory.decodeResource(getResources(), R.mipmap.normalpin);
                    bitmap = BitmapDescriptorFactory.fromBitmap(ToastUtils.tintBitmap(pin, m.color));
                } catch (Exception e1) {
                    bitmap = BitmapDescriptorFactory.defaultMarker(180);
                }

            }
        }

        MarkerOptions opt = new MarkerOptions();
        opt.icon(bitmap);
        opt.position(new LatLng(m.latitude, m.longitude));
        opt.title(m.title);
        Marker marker = map.addMarker(opt);
        // The row id is the tag, which the delete handler in createMarkerClickListener matches
        // against cached rows.
        marker.setTag(m.id);
        markerOverlays.add(marker);
    }

    public void addMarkersForLayer(ArrayList<MarkerEntity> markers) {
        for (MarkerEntity marker : markers) {
            if (marker.layer.equals(layerName)) {
                addMarker(marker);
            }
        }
    }

    /**
     * Info-mode redraw: untitled markers use addMarker, titled ones become text bubbles in their
     * label colour, anchored where IconGenerator reports.
     */
    public void addMarkersWithIcons() {
        for (MarkerEntity marker : markers) {
            if (marker.layer.equals(layerName)) {
                if (marker.getTitle().equals("")) {
                    addMarker(marker);
                } else {
                    IconGenerator iconFactory = new IconGenerator(this);
                    iconFactory.setColor(marker.getLabelColor());
                    iconFactory.setTextAppearance(R.style.iconGenText);
                    iconFactory.setContentPadding(1, 0, 1, 0);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(marker.latitude, marker.longitude));
                    markerOptions.anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV());
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon(marker.getTitle())));
                    Marker m = map.addMarker(markerOptions);
                    m.setTag(marker.id);
                    markerOverlays.add(m);
                }
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns true if the GPS or network provider is on. If both are off it shows a settings
     * dialog and returns false at once, without waiting for the user.
     */
    public boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            // An exception from a provider query leaves that provider counted as disabled.
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled) {
            final PrettyDialogHelper locationDisabledDialogHelper =  new PrettyDialogHelper();
            PrettyDialog pDialog = locationDisabledDialogHelper.create();
            pDialog.setTitle(getResources().getString(R.string.gps_network_not_disabled));
            locationDisabledDialogHelper.addButton(getResources().getString(R.string.open_location_settings), R.color.DarkSeaGreen, new PrettyDialogCallback() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    locationDisabledDialogHelper.dialog.dismiss();
                }
            });
            locationDisabledDialogHelper.addButton(getString(R.string.cancel), R.color.Splash, new PrettyDialogCallback() {
                @Override
                public void onClick() {
                    locationDisabledDialogHelper.dialog.dismiss();
                }
            })
                    .show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Attaches the map's click, camera, shape and marker listeners that keep the readouts, guide
     * lines, selection and delete button in step with the map.
     */
    public void setupMapListeners() {

        final MapShapes shapes = new MapShapes();
        final Dot DOT = new Dot();
        final Dash DASH = new Dash(10);
        final List<PatternItem> PATTERN_POLYGON_ALPHA = Arrays.asList(new Gap(10), DASH);

        map.setOnMarkerClickListener(createMarkerClickListener());
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                tvAltitude.setText(" ...");

                // Readouts are hidden only when no editor is open; selection is cleared per
                // editor, so an open editor keeps its shape.
                if ((llEditRoute.getVisibility() == View.GONE) && (llEditPolygon.getVisibility() == View.GONE)) {
                    btnDelete.setVisibility(View.GONE);
                    btnEdit.setVisibility(View.GONE);
                    tvMeasure.setVisibility(View.GONE);
                }

                rlChart.setVisibility(View.GONE);
                selectedMarker= null;
                if (llEditPolygon.getVisibility() == View.GONE) {
                    selectedPolygon = null;
                }

                if (llEditRoute.getVisibility() == View.GONE) {
                    selectedRoute = null;
                }

            }
        });

        map.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {

            double lt = map.getCameraPosition().target.latitude;
            double lg = map.getCameraPosition().target.longitude;
            // A target with a latitude or longitude of exactly 0 skips every update in this
            // handler.
            if ((lt != 0) && (lg != 0)) {
                CoordinateConverter.showCoordinate(tvMgrs, lt, lg);

                LatLng dest = new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);
                if (lastLocation != null) {
                    LatLng source = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    distanceMeters = (int) SphericalUtil.computeDistanceBetween(source, dest);
                    double azim = SphericalUtil.computeHeading(source, dest);
                    tvDistance.setText(UnitFormatter.formatDistance(distanceMeters) + " ∡" + UnitFormatter.formatAngle(azim));

                    if (PreferenceManager.getDefaultSharedPreferences(MapActivity.this).getBoolean("keyRedline_free", false)) {
                        List<LatLng> distPoly = new ArrayList<>();
                        distPoly.add(source);
                        distPoly.add(dest);
                        distanceLine.setPoints(distPoly);
                    }

                }

                // The route guide runs from the route's last point to the centre. tvMeasure shows
                // the route length plus that segment, e.g. a 120 m route 30 m from the centre
                // reads 150 m.
                if (selectedRoute != null) {
                    if (selectedRoute.getTag() != null) {
                        if ((!selectedRoute.getTag().toString().contains("track" )) &&
                                (selectedRoute.getPoints().size() > 0)  &&
                                (llEditRoute.getVisibility() == View.VISIBLE)) {
                            LatLng dest2 = selectedRoute.getPoints().get(selectedRoute.getPoints().size() - 1);
                            List<LatLng> lineCoord = new ArrayList<>();
                            lineCoord.add(dest2);
                            lineCoord.add(dest);
                            routeGuideLine.setPoints(lineCoord);
                            routeGuideLine.setColor(selectedRoute.getColor());
                            routeGuideLine.setWidth(selectedRoute.getWidth() / 2);

                            int dist = (int) SphericalUtil.computeDistanceBetween(dest2, dest);
                            double azim = SphericalUtil.computeHeading(dest2, dest);

                            tvMeasure.setText(UnitFormatter.formatDistance(getRouteLength() + dist) + " ∡" + UnitFormatter.formatAngle(azim));
                        }
                    }
                }

                if (selectedPolygon != null) {
                    if (selectedPolygon.getPoints().size() > 0) {
                        if (llEditPolygon.getVisibility() == View.VISIBLE) {
                            LatLng dest3 = null;
                            // With one point the guide starts there; with more it starts at index
                            // size - 2, the newest point under the editor's insertion order, and
                            // goes back to point 0.
                            if(selectedPolygon.getPoints().size() < 2) {
                                dest3 = selectedPolygon.getPoints().get(selectedPolygon.getPoints().size() - 1);
                            }else {
                                dest3 = selectedPolygon.getPoints().get(selectedPolygon.getPoints().size() - 2);
                            }

                            List<LatLng> lineCoord = new ArrayList<>();
                            lineCoord.add(dest3);
                            lineCoord.add(dest);

                            if (selectedPolygon.getPoints().size() > 1) {
                                lineCoord.add(selectedPolygon.getPoints().get(0));
                            }

                            polygonGuideLine.setPoints(lineCoord);
                            polygonGuideLine.setColor(selectedPolygon.getStrokeColor());
                            polygonGuideLine.setWidth(selectedPolygon.getStrokeWidth());

                        }
                    }
                }

                // The compass image turns opposite to the map bearing, so its north follows the
                // map's north.
                imgCompass.setRotation(360 - map.getCameraPosition().bearing);

                if (previousZoom != map.getCameraPosition().zoom) {
                    scaleView.update(map.getCameraPosition().zoom, map.getCameraPosition().target.latitude);
                }
                mapAttribution.update();
            }

        }
            });

        map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int reason) {
                cameraIdle = false;
            }
        });

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {

            cameraIdle = true;

            // Runs on every idle, so a new odd size from a layout change is trimmed after the next
            // camera move.
            fixMapSizeEven();

            double lt = map.getCameraPosition().target.latitude;
            double lg = map.getCameraPosition().target.longitude;

            Location loc = new Location("");
            loc.setLatitude(lt);
            loc.setLongitude(lg);

            if ((lt != 0) && (lg != 0)){
                if (followLocation && lastLocation != null) {

                    // camDist is the distance from the visible north-east corner to the device,
                    // and userDist the distance from the centre to the device.
                    double camDist = SphericalUtil.computeDistanceBetween(map.getProjection().getVisibleRegion().latLngBounds.northeast, new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                    double userDist = SphericalUtil.computeDistanceBetween(map.getCameraPosition().target, new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));

                    // Stop following once the user location leaves the visible area
                    if (camDist / 10 * 2  < userDist) {
                        btnMyLocation.setImageResource(R.drawable.ic_my_location_black_24dp);
                        rippleMyLocation.stopRippleAnimation();
                        rippleMyLocation.setVisibility(View.INVISIBLE);
                        btnMyLocation.setTag("off");
                        followLocation = false;
                        followRotation = false;
                    }
                }
            }

            }
        });

        map.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(final Polyline polyline) {
                // Any clicked line, stored or not, shows its length and is zoomed into view.
                tvMeasure.setVisibility(View.VISIBLE);
                double distance = SphericalUtil.computeLength(polyline.getPoints());
                tvMeasure.setText(" " + UnitFormatter.formatDistance(distance));
                zoomToBounds(polyline.getPoints());

                if (polyline.getTag() == null) {
                    selectedRoute = null;
                    btnEdit.setVisibility(View.GONE);
                }

                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (polyline.getTag() != null) {
                            // Only tags longer than 10 characters are looked up as stored rows;
                            // the line itself is removed from the map in every case.
                            if (polyline.getTag().toString().length() > 10) {
                                for (RouteEntity route : routes) {
                                    if (java.util.Objects.equals(route.id, polyline.getTag().toString())) {
                                        database.polylineDao().delete(route);
                                    }
                                }
                                routes = (ArrayList<RouteEntity>) database.polylineDao().getByLayer(layerName);
                            }
                        }
                        polyline.remove();
                        // Dropped from the editable lines too, so the route editor cannot resume it.
                        polylines.remove(polyline);
                        selectedRoute = null;
                        btnDelete.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                        llEditRoute.setVisibility(View.GONE);
                    }
                });
            }
        });

        map.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override
            public void onPolygonClick(final Polygon polygon) {
                zoomToBounds(polygon.getPoints());
                double area = SphericalUtil.computeArea(polygon.getPoints());
                double perimeter = SphericalUtil.computeLength(polygon.getPoints());
                tvMeasure.setText("▨ " + UnitFormatter.formatArea(area) + " " + "□ " + UnitFormatter.formatDistance(perimeter));

                tvMeasure.setVisibility(View.VISIBLE);
                if (polygon.getTag() == null) {
                    selectedPolygon = null;
                    btnEdit.setVisibility(View.GONE);
                }

                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (polygon.getTag() != null) {
                            // Same rule as lines: tags longer than 10 characters are matched
                            // against cached area rows before the polygon is removed.
                            if (polygon.getTag().toString().length() > 10) {
                                for (AreaEntity entity : areas) {
                                    if (java.util.Objects.equals(entity.id, polygon.getTag().toString())) {
                                        database.polygonDao().delete(entity);
                                    }
                                }
                                areas = (ArrayList<AreaEntity>) database.polygonDao().getByLayer(layerName);
                            }
                        }
                        polygon.remove();
                        // Dropped from the editable areas too, so the area editor cannot resume it.
                        polygons.remove(polygon);
                        selectedPolygon = null;
                        btnDelete.setVisibility(View.GONE);
                        btnEdit.setVisibility(View.GONE);
                        llEditPolygon.setVisibility(View.GONE);

                    }
                });

            }
        });

        map.setOnCircleClickListener(new GoogleMap.OnCircleClickListener() {
            @Override
            public void onCircleClick(final Circle circle) {
                // Corners at radius × √2 along 45° and 225° bound the circle's enclosing square.
                // Example: radius 100 m puts them about 141 m away, 100 m north and east, and 100
                // m south and west.
                LatLng ne = SphericalUtil.computeOffset(circle.getCenter(), circle.getRadius() * Math.sqrt(2.0), 45.0);
                LatLng sw = SphericalUtil.computeOffset(circle.getCenter(), circle.getRadius() * Math.sqrt(2.0), 225.0);
                ArrayList<LatLng> corners = new ArrayList<>();
                corners.add(ne);
                corners.add(sw);
                zoomToBounds(corners);
                btnEdit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        for (CircleEntity entity : circles) {
                            // Assumes the circle has a tag; circles from drawCircles and the
                            // buffer button each get one.
                            if (java.util.Objects.equals(entity.id, circle.getTag().toString())) {
                                database.bufferDao().delete(entity);
                            }
                        }

                        circle.remove();
                        btnDelete.setVisibility(View.GONE);
                        tvMeasure.setVisibility(View.GONE);
                    }
                });
                tvMeasure.setVisibility(View.VISIBLE);
                tvMeasure.setText(" " + "...");
                // The area is π times the radius squared, e.g. 50 gives about 7854. The second
                // figure shown is twice the radius.
                double area = circle.getRadius() * circle.getRadius() * Math.PI;
                tvMeasure.setText("▨ " + UnitFormatter.formatArea(area) + " " + "⊖" + UnitFormatter.formatDistance(circle.getRadius() * 2));
            }
        });
    }

}
