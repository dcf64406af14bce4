/*
 * Connects MapsFragment to its layout. The constructor looks up twelve info-window views and
 * writes them into the fragment's fields. It then attaches click handlers to three more views,
 * which forward taps to the fragment's map-mode and zoom methods. Those three views stay in
 * private fields so that unbind can detach their listeners. Call unbind at most once per instance,
 * after construction.
 */
package com.velsafen.velsafen.GUI.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

/**
 * T lets one binding serve MapsFragment and its subclasses, because the fields it writes are
 * reached through the bound type.
 */
public class MapsFragment_ViewBinding<T extends MapsFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; the null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its listener; the fragment has no field for this view.
   */
  private View standardModeView;

  private View satelliteModeView;

  private View resetZoomView;

  public MapsFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if source lacks the id, and the quoted text names the field in the error,
    // so a layout missing a view fails here and not later on a null field.
    target.infoWindow = finder.findRequiredViewAsType(source, R.id.maps_infoWindow, "field 'infoWindow'", LinearLayout.class);
    target.iwTrackerName = finder.findRequiredViewAsType(source, R.id.mapIW_trackerName, "field 'iwTrackerName'", TextView.class);
    target.iwTrackerStatus = finder.findRequiredViewAsType(source, R.id.mapIW_trackerStatus, "field 'iwTrackerStatus'", TextView.class);
    target.iwTrackerBatteryLevel = finder.findRequiredViewAsType(source, R.id.mapIW_batteryLevel, "field 'iwTrackerBatteryLevel'", TextView.class);
    target.iwTrackerTrip1Value = finder.findRequiredViewAsType(source, R.id.mapIW_trip1Value, "field 'iwTrackerTrip1Value'", TextView.class);
    target.iwTrackerTrip1Interval = finder.findRequiredViewAsType(source, R.id.mapIW_trip1Interval, "field 'iwTrackerTrip1Interval'", TextView.class);
    target.iwTrackerTrip2Value = finder.findRequiredViewAsType(source, R.id.mapIW_trip2Value, "field 'iwTrackerTrip2Value'", TextView.class);
    target.iwTrackerTrip2Interval = finder.findRequiredViewAsType(source, R.id.mapIW_trip2Interval, "field 'iwTrackerTrip2Interval'", TextView.class);
    target.iwTrackerIcon = finder.findRequiredViewAsType(source, R.id.mapIW_TrackerIcon, "field 'iwTrackerIcon'", ImageView.class);
    target.iwOdometerValue = finder.findRequiredViewAsType(source, R.id.mapIW_TrackerOdometer, "field 'iwOdometerValue'", TextView.class);
    target.iwOdometerLayout = finder.findRequiredViewAsType(source, R.id.mapIW_TrackerOdometerLayout, "field 'iwOdometerLayout'", LinearLayout.class);
    target.iwMoreOptions = finder.findRequiredViewAsType(source, R.id.mapIW_MoreOptions, "field 'iwMoreOptions'", LinearLayout.class);
    // From here on, views are looked up only to receive listeners, and this one local variable is
    // reused for all three.
    View view = finder.findRequiredView(source, R.id.map_sc_standard_mode, "method 'onStandardMapMode'");
    standardModeView = view;
    // The debouncing listener ignores a tap that arrives before the previous tap has been handled,
    // so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter rather than this.target, so the call does not
        // depend on the binding's own field.
        target.onStandardMapMode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_sc_satellite_mode, "method 'onSatelliteMapMode'");
    satelliteModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSatelliteMapMode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_reset_zoom, "method 'onResetZoom'");
    resetZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetZoom(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the field is null, so a repeat call stops here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.infoWindow = null;
    target.iwTrackerName = null;
    target.iwTrackerStatus = null;
    target.iwTrackerBatteryLevel = null;
    target.iwTrackerTrip1Value = null;
    target.iwTrackerTrip1Interval = null;
    target.iwTrackerTrip2Value = null;
    target.iwTrackerTrip2Interval = null;
    target.iwTrackerIcon = null;
    target.iwOdometerValue = null;
    target.iwOdometerLayout = null;
    target.iwMoreOptions = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view reference itself is released.
    standardModeView.setOnClickListener(null);
    standardModeView = null;
    satelliteModeView.setOnClickListener(null);
    satelliteModeView = null;
    resetZoomView.setOnClickListener(null);
    resetZoomView = null;

    this.target = null;
  }
}
