/*
 * Looks up each view the map screen uses inside a layout root and stores it in the matching field
 * of a MapActivity. For thirteen of those views it also installs a click listener that calls a
 * method on the activity. The constructor does all the wiring in one pass, and unbind undoes it.
 * Between the two calls, the binding holds the activity and the clickable views, and the activity
 * holds every bound view. unbind must be called at most once, because a second call throws.
 */
package com.drabelor.mgrsharita.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.autofit.et.lib.AutoFitEditText;
import com.github.mikephil.charting.charts.LineChart;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.MapView;
import com.skyfishjy.library.RippleBackground;
import com.drabelor.mgrsharita.R;

/**
 * Binds one MapActivity to one view tree. It is created with the activity and its layout root and
 * is used once through unbind. It keeps its own references only to the activity and to the views
 * that got listeners, since those are what unbind has to release.
 */
public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value is how unbind
   * recognises that the bindings were already cleared.
   */
  private MapActivity target;

  /**
   * This and the other view fields below keep the raw View of each clickable widget. unbind can
   * then remove the listener directly, without reading the activity fields, which it has already
   * nulled by then.
   */
  private View viewBtnSearchAll;

  private View viewTvMgrs;

  private View viewTvBearing;

  private View viewTvAltitude;

  private View viewBtnSearch;

  private View viewBtnMapType;

  private View viewBtnAutoTrack;

  private View viewBtnZoomIn;

  private View viewBtnZoomOut;

  private View viewBtnOnlyCompass;

  private View viewBtnCoordinateUnit;

  private View viewBtnCompass;

  private View viewBtnMenu;

  /**
   * source is the root searched for every id, and target receives the results. Each required
   * lookup fails with an exception if the id is absent or the view has the wrong class, so a
   * layout missing any one of these ids stops binding partway. Fields assigned before the failing
   * lookup stay set, and no binding object is returned.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    // Stored first so the instance is valid for unbind. The listeners below capture the final
    // parameter, not this field.
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped, cast for the field,
    // then kept and given a listener.
    View view;
    target.llSearchAll = Utils.findRequiredViewAsType(source, R.id.llSearchAll, "field 'llSearchAll'", LinearLayout.class);
    target.etSearchAll = Utils.findRequiredViewAsType(source, R.id.etSearchAll, "field 'etSearchAll'", AutoFitEditText.class);
    // The lookup and the cast are separate steps so the untyped View can be kept in
    // viewBtnSearchAll. The description names both the field and the handler, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.btnSearchAll, "field 'btnSearchAll' and method 'clickBtnSearchAll'");
    target.btnSearchAll = Utils.castView(view, R.id.btnSearchAll, "field 'btnSearchAll'", ImageButton.class);
    viewBtnSearchAll = view;
    // ButterKnife's debouncing listener drops further clicks on any debounced view until the main
    // thread has handled the first. A quick double tap therefore reaches clickBtnSearchAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through unchanged; the handler receives the same object that was
        // stored in btnSearchAll.
        target.clickBtnSearchAll(v);
      }
    });
    target.rlmap = Utils.findRequiredViewAsType(source, R.id.rlmap, "field 'rlmap'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
    // The MGRS text view is clickable, so it follows the same find, cast, keep and listen sequence
    // as the buttons.
    view = Utils.findRequiredView(source, R.id.tvMgrs, "field 'tvMgrs' and method 'clickTvMgrs'");
    target.tvMgrs = Utils.castView(view, R.id.tvMgrs, "field 'tvMgrs'", TextView.class);
    viewTvMgrs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvMgrs(v);
      }
    });
    target.tvSpnr = Utils.findRequiredViewAsType(source, R.id.tvSpnr, "field 'tvSpnr'", TextView.class);
    // Field names and resource ids need not match, as spinnerTopmenu and spnrTopMenu show. Each
    // pair is written out explicitly, so renaming either side means editing this line too.
    target.spinnerTopmenu = Utils.findRequiredViewAsType(source, R.id.spnrTopMenu, "field 'spinnerTopmenu'", Spinner.class);
    target.llAltitude = Utils.findRequiredViewAsType(source, R.id.llAltitude, "field 'llAltitude'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    // The bearing text view is another clickable label; its listener is removed again in unbind
    // through viewTvBearing.
    view = Utils.findRequiredView(source, R.id.tvBearing, "field 'tvBearing' and method 'clickTvBearing'");
    target.tvBearing = Utils.castView(view, R.id.tvBearing, "field 'tvBearing'", TextView.class);
    viewTvBearing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvBearing(v);
      }
    });
    // The altitude text view gets its own handler, clickTvAltitude, while llAltitude above is
    // bound only as a plain field.
    view = Utils.findRequiredView(source, R.id.tvAltitude, "field 'tvAltitude' and method 'clickTvAltitude'");
    target.tvAltitude = Utils.castView(view, R.id.tvAltitude, "field 'tvAltitude'", TextView.class);
    viewTvAltitude = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTvAltitude(v);
      }
    });
    target.llDistance = Utils.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    target.tvPolygonArea = Utils.findRequiredViewAsType(source, R.id.tvPolygonArea, "field 'tvPolygonArea'", TextView.class);
    target.tvDistance2 = Utils.findRequiredViewAsType(source, R.id.tvDistance2, "field 'tvDistance2'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    // The Y-suffixed buttons from here to btnMenuY are bound as fields only. No listener is set on
    // them here, so any click behaviour they have must come from the activity itself.
    target.btnListY = Utils.findRequiredViewAsType(source, R.id.btn_ListY, "field 'btnListY'", ImageButton.class);
    target.btnLLMGRSY = Utils.findRequiredViewAsType(source, R.id.btn_LL_MGRSY, "field 'btnLLMGRSY'", ImageButton.class);
    target.btnBufferY = Utils.findRequiredViewAsType(source, R.id.btnBufferY, "field 'btnBufferY'", ImageButton.class);
    target.btnPolygonY = Utils.findRequiredViewAsType(source, R.id.btnPolygonY, "field 'btnPolygonY'", ImageButton.class);
    target.btn_RotaY = Utils.findRequiredViewAsType(source, R.id.btn_RotaY, "field 'btn_RotaY'", ImageButton.class);
    target.btn_addPinY = Utils.findRequiredViewAsType(source, R.id.btn_addPinY, "field 'btn_addPinY'", ImageButton.class);
    target.btnCompassY = Utils.findRequiredViewAsType(source, R.id.btnCompassY, "field 'btnCompassY'", ImageButton.class);
    target.btnMenuY = Utils.findRequiredViewAsType(source, R.id.btn_MenuY, "field 'btnMenuY'", ImageButton.class);
    target.rlChart = Utils.findRequiredViewAsType(source, R.id.rlChart, "field 'rlChart'", RelativeLayout.class);
    // The chart inside rlChart is bound as the typed LineChart so the activity can feed it data
    // directly.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    // The map view is only stored here. Forwarding lifecycle calls to it and obtaining the map are
    // left to the activity.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvMapLisance = Utils.findRequiredViewAsType(source, R.id.tvMapLisance, "field 'tvMapLisance'", TextView.class);
    target.btnMarkerDelete = Utils.findRequiredViewAsType(source, R.id.btnMarkerDelete, "field 'btnMarkerDelete'", ImageButton.class);
    target.scaleView = Utils.findRequiredViewAsType(source, R.id.scaleView, "field 'scaleView'", MapScaleView.class);
    // The id llfindAdress differs in case from the field llFindAdress; ids are matched exactly, so
    // the layout must use the lower-case form.
    target.llFindAdress = Utils.findRequiredViewAsType(source, R.id.llfindAdress, "field 'llFindAdress'", LinearLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spnrFindAdress, "field 'spinner'", Spinner.class);
    target.tvMeasure = Utils.findRequiredViewAsType(source, R.id.tvMeasure, "field 'tvMeasure'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    // The search button has a listener and is kept in viewBtnSearch. btnMyLocation on the next
    // line is bound as a field only.
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'clickBtnSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", ImageButton.class);
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnSearch(v);
      }
    });
    target.btnMyLocation = Utils.findRequiredViewAsType(source, R.id.btnMyLocation, "field 'btnMyLocation'", ImageButton.class);
    // The id btn_mapType uses a different spelling from the field btnMapType; the description
    // string uses the field name for error messages.
    view = Utils.findRequiredView(source, R.id.btn_mapType, "field 'btnMapType' and method 'clickBtnMapType'");
    target.btnMapType = Utils.castView(view, R.id.btn_mapType, "field 'btnMapType'", ImageButton.class);
    viewBtnMapType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnMapType(v);
      }
    });
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEdit, "field 'btnEdit'", ImageButton.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", ImageButton.class);
    target.btnMarkerMode = Utils.findRequiredViewAsType(source, R.id.btnMarkerMode, "field 'btnMarkerMode'", ImageButton.class);
    // The handler here is ClickbtnAutoTrack, capitalised as it stands. The description string must
    // match it because it appears in any error message.
    view = Utils.findRequiredView(source, R.id.btnAutoTrack, "field 'btnAutoTrack' and method 'ClickbtnAutoTrack'");
    target.btnAutoTrack = Utils.castView(view, R.id.btnAutoTrack, "field 'btnAutoTrack'", ImageButton.class);
    viewBtnAutoTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickbtnAutoTrack(v);
      }
    });
    // Zoom in and zoom out share the handler btnZoomClick, so that method has to tell the buttons
    // apart from the view it receives, for example by comparing ids.
    view = Utils.findRequiredView(source, R.id.btnZoomIn, "field 'btnZoomIn' and method 'btnZoomClick'");
    target.btnZoomIn = Utils.castView(view, R.id.btnZoomIn, "field 'btnZoomIn'", ImageButton.class);
    viewBtnZoomIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam turns the View into the ImageButton that btnZoomClick declares. It cannot fail
        // here because castView above already required ImageButton. The name and index arguments
        // only feed its error message.
        target.btnZoomClick(Utils.castParam(v, "doClick", 0, "btnZoomClick", 0, ImageButton.class));
      }
    });
    // Second binding for btnZoomClick, set up exactly like zoom in but kept in its own field so
    // unbind can detach each listener separately.
    view = Utils.findRequiredView(source, R.id.btnZoomOut, "field 'btnZoomOut' and method 'btnZoomClick'");
    target.btnZoomOut = Utils.castView(view, R.id.btnZoomOut, "field 'btnZoomOut'", ImageButton.class);
    viewBtnZoomOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnZoomClick(Utils.castParam(v, "doClick", 0, "btnZoomClick", 0, ImageButton.class));
      }
    });
    // The route editor panel and its title, colour, add, remove and save controls are bound as
    // plain fields with no listeners.
    target.llEditRoute = Utils.findRequiredViewAsType(source, R.id.llEditRoute, "field 'llEditRoute'", LinearLayout.class);
    target.etRouteTitle = Utils.findRequiredViewAsType(source, R.id.etRouteTitle, "field 'etRouteTitle'", EditText.class);
    target.btnRotaColor = Utils.findRequiredViewAsType(source, R.id.btnRotaColor, "field 'btnRotaColor'", ImageButton.class);
    target.btn_RotaAdd = Utils.findRequiredViewAsType(source, R.id.btn_RotaAdd, "field 'btn_RotaAdd'", ImageButton.class);
    target.btn_RotaRemove = Utils.findRequiredViewAsType(source, R.id.btn_RotaRemove, "field 'btn_RotaRemove'", ImageButton.class);
    target.btn_RotaSave = Utils.findRequiredViewAsType(source, R.id.btn_RotaSave, "field 'btn_RotaSave'", ImageButton.class);
    // The polygon editor mirrors the route editor: a panel, a title field and colour, add, remove
    // and save buttons, all without listeners here.
    target.llEditPolygon = Utils.findRequiredViewAsType(source, R.id.llEditPolygon, "field 'llEditPolygon'", LinearLayout.class);
    target.etAreaTitle = Utils.findRequiredViewAsType(source, R.id.etAreaTitle, "field 'etAreaTitle'", EditText.class);
    target.btnAreaColor = Utils.findRequiredViewAsType(source, R.id.btnAreaColor, "field 'btnAreaColor'", ImageButton.class);
    target.btnPolygonAdd = Utils.findRequiredViewAsType(source, R.id.btnPolygonAdd, "field 'btnPolygonAdd'", ImageButton.class);
    target.btnPolygonRemove = Utils.findRequiredViewAsType(source, R.id.btnPolygonRemove, "field 'btnPolygonRemove'", ImageButton.class);
    target.btnPolygonSave = Utils.findRequiredViewAsType(source, R.id.btn_PolygonSave, "field 'btnPolygonSave'", ImageButton.class);
    target.imgCompass = Utils.findRequiredViewAsType(source, R.id.imgCompass, "field 'imgCompass'", ImageView.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    // ClickbtnOnlyCompass takes no parameter, so the listener below drops the clicked view instead
    // of passing it on.
    view = Utils.findRequiredView(source, R.id.btnOnlyCompass, "field 'btnOnlyCompass' and method 'ClickbtnOnlyCompass'");
    target.btnOnlyCompass = Utils.castView(view, R.id.btnOnlyCompass, "field 'btnOnlyCompass'", ImageButton.class);
    viewBtnOnlyCompass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickbtnOnlyCompass();
      }
    });
    // The marker info panel, its tag text, the pin and flag buttons and the grid are bound as
    // fields only; selecting a marker style is left to the activity.
    target.rlMarkerInfo = Utils.findRequiredViewAsType(source, R.id.rlMarkerInfo, "field 'rlMarkerInfo'", RelativeLayout.class);
    target.etMarkerTag = Utils.findRequiredViewAsType(source, R.id.etMarkerTag, "field 'etMarkerTag'", EditText.class);
    target.btnPingreen = Utils.findRequiredViewAsType(source, R.id.btnPingreen, "field 'btnPingreen'", ImageButton.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", GridView.class);
    target.btnPinred = Utils.findRequiredViewAsType(source, R.id.btnPinred, "field 'btnPinred'", ImageButton.class);
    target.btnFlagyellow = Utils.findRequiredViewAsType(source, R.id.btnFlagyellow, "field 'btnFlagyellow'", ImageButton.class);
    target.btnFlagred = Utils.findRequiredViewAsType(source, R.id.btnFlagred, "field 'btnFlagred'", ImageButton.class);
    target.centerplus = Utils.findRequiredViewAsType(source, R.id.centerplus, "field 'centerplus'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btn_List, "field 'btnList'", ImageButton.class);
    target.llBottomMain = Utils.findRequiredViewAsType(source, R.id.llBottomMain, "field 'llBottomMain'", LinearLayout.class);
    // The coordinate unit button gets a listener; btnBuffer, btnPolygon, btn_Rota and btn_addPin
    // below do not.
    view = Utils.findRequiredView(source, R.id.btnCoordinateUnit, "field 'btnCoordinateUnit' and method 'ClickbtnCoordinateUnit'");
    target.btnCoordinateUnit = Utils.castView(view, R.id.btnCoordinateUnit, "field 'btnCoordinateUnit'", ImageButton.class);
    viewBtnCoordinateUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ClickbtnCoordinateUnit(v);
      }
    });
    target.btnBuffer = Utils.findRequiredViewAsType(source, R.id.btnBuffer, "field 'btnBuffer'", ImageButton.class);
    target.btnPolygon = Utils.findRequiredViewAsType(source, R.id.btnPolygon, "field 'btnPolygon'", ImageButton.class);
    target.btn_Rota = Utils.findRequiredViewAsType(source, R.id.btn_Rota, "field 'btn_Rota'", ImageButton.class);
    target.btn_addPin = Utils.findRequiredViewAsType(source, R.id.btn_addPin, "field 'btn_addPin'", ImageButton.class);
    // The compass button calls clickBtnCompass. The image imgBtnCompasArrow bound next is a
    // separate view with no listener.
    view = Utils.findRequiredView(source, R.id.btnCompass, "field 'btnCompass' and method 'clickBtnCompass'");
    target.btnCompass = Utils.castView(view, R.id.btnCompass, "field 'btnCompass'", ImageButton.class);
    viewBtnCompass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBtnCompass(v);
      }
    });
    target.imgBtnCompasArrow = Utils.findRequiredViewAsType(source, R.id.imgBtnCompasArrow, "field 'imgBtnCompasArrow'", ImageView.class);
    // The menu button's id btn_Menu maps to field btnMenu and handler btnMenuClick; btnMenuY above
    // is a different view.
    view = Utils.findRequiredView(source, R.id.btn_Menu, "field 'btnMenu' and method 'btnMenuClick'");
    target.btnMenu = Utils.castView(view, R.id.btn_Menu, "field 'btnMenu'", ImageButton.class);
    viewBtnMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnMenuClick(v);
      }
    });
    target.llFake = Utils.findRequiredViewAsType(source, R.id.llFake, "field 'llFake'", LinearLayout.class);
    // Both ripple backgrounds are required like every other view, so a layout without them fails
    // here after everything above has already been assigned.
    target.rippleAutoTrack = Utils.findRequiredViewAsType(source, R.id.rippleAutoTrack, "field 'rippleAutoTrack'", RippleBackground.class);
    target.rippleMyLocation = Utils.findRequiredViewAsType(source, R.id.rippleMyLocation, "field 'rippleMyLocation'", RippleBackground.class);
  }

  /**
   * Releases the bindings in two phases: first the activity's fields, then the listeners on the
   * kept views.
   */
  @Override
  public void unbind() {
    MapActivity target = this.target;
    // Checks for null before clearing anything, so a second call throws without touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that even if a later step throws, this binding still counts as
    // unbound.
    this.target = null;

    // Nulls every field the constructor set on the activity, so the activity no longer refers to
    // views of a layout being torn down. Any activity code that runs after this must handle these
    // fields being null.
    target.llSearchAll = null;
    target.etSearchAll = null;
    target.btnSearchAll = null;
    target.rlmap = null;
    target.rlMain = null;
    target.llTop = null;
    target.tvMgrs = null;
    target.tvSpnr = null;
    target.spinnerTopmenu = null;
    target.llAltitude = null;
    target.tvDistance = null;
    target.tvBearing = null;
    target.tvAltitude = null;
    target.llDistance = null;
    target.tvPolygonArea = null;
    target.tvDistance2 = null;
    target.llLeft = null;
    target.btnListY = null;
    target.btnLLMGRSY = null;
    target.btnBufferY = null;
    target.btnPolygonY = null;
    target.btn_RotaY = null;
    target.btn_addPinY = null;
    target.btnCompassY = null;
    target.btnMenuY = null;
    target.rlChart = null;
    target.chart = null;
    target.mMapView = null;
    target.tvMapLisance = null;
    target.btnMarkerDelete = null;
    target.scaleView = null;
    target.llFindAdress = null;
    target.spinner = null;
    target.tvMeasure = null;
    target.linearLayout2 = null;
    target.btnSearch = null;
    target.btnMyLocation = null;
    target.btnMapType = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.btnMarkerMode = null;
    target.btnAutoTrack = null;
    target.btnZoomIn = null;
    target.btnZoomOut = null;
    target.llEditRoute = null;
    target.etRouteTitle = null;
    target.btnRotaColor = null;
    target.btn_RotaAdd = null;
    target.btn_RotaRemove = null;
    target.btn_RotaSave = null;
    target.llEditPolygon = null;
    target.etAreaTitle = null;
    target.btnAreaColor = null;
    target.btnPolygonAdd = null;
    target.btnPolygonRemove = null;
    target.btnPolygonSave = null;
    target.imgCompass = null;
    target.imgArrow = null;
    target.btnOnlyCompass = null;
    target.rlMarkerInfo = null;
    target.etMarkerTag = null;
    target.btnPingreen = null;
    target.gridview = null;
    target.btnPinred = null;
    target.btnFlagyellow = null;
    target.btnFlagred = null;
    target.centerplus = null;
    target.llBottom = null;
    target.btnList = null;
    target.llBottomMain = null;
    target.btnCoordinateUnit = null;
    target.btnBuffer = null;
    target.btnPolygon = null;
    target.btn_Rota = null;
    target.btn_addPin = null;
    target.btnCompass = null;
    target.imgBtnCompasArrow = null;
    target.btnMenu = null;
    target.llFake = null;
    target.rippleAutoTrack = null;
    target.rippleMyLocation = null;

    // Each anonymous listener captured the activity, so a view that outlives the binding would
    // keep the activity reachable through it. Clearing the listener removes that path and stops
    // any further clicks from reaching the handler methods.
    viewBtnSearchAll.setOnClickListener(null);
    viewBtnSearchAll = null;
    viewTvMgrs.setOnClickListener(null);
    viewTvMgrs = null;
    viewTvBearing.setOnClickListener(null);
    viewTvBearing = null;
    viewTvAltitude.setOnClickListener(null);
    viewTvAltitude = null;
    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewBtnMapType.setOnClickListener(null);
    viewBtnMapType = null;
    viewBtnAutoTrack.setOnClickListener(null);
    viewBtnAutoTrack = null;
    // The two zoom listeners are separate objects even though they call the same method, so each
    // is removed on its own.
    viewBtnZoomIn.setOnClickListener(null);
    viewBtnZoomIn = null;
    viewBtnZoomOut.setOnClickListener(null);
    viewBtnZoomOut = null;
    viewBtnOnlyCompass.setOnClickListener(null);
    viewBtnOnlyCompass = null;
    viewBtnCoordinateUnit.setOnClickListener(null);
    viewBtnCoordinateUnit = null;
    viewBtnCompass.setOnClickListener(null);
    viewBtnCompass = null;
    // The menu button is the last of the thirteen clickable views. Every view given a listener in
    // the constructor is detached here, in the same order it was bound.
    viewBtnMenu.setOnClickListener(null);
    viewBtnMenu = null;
  }
}
