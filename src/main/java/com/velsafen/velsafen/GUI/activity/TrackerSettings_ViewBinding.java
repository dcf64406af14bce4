/*
 * Binds the tracker settings screen to its TrackerSettings target. The constructor assigns the
 * screen's display and input views to the target: the title, the save button, tracker details,
 * incident and speed alert controls, and two sets of trip alert controls. It then attaches click
 * listeners that forward to the target's save, back, date-picking, QR mailing, unregister and
 * image methods. Views that carry listeners are kept in this object's own fields, because most of
 * them have no field on the target. unbind may run only once: it nulls every target field,
 * detaches each listener and clears target.
 */
package com.velsafen.velsafen.GUI.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.velsafen.velsafen.R;

public class TrackerSettings_ViewBinding<T extends TrackerSettings> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null as its already-cleared marker.
   */
  protected T target;

  /**
   * Each of the eight view fields below holds one of this binding's click listeners; they are kept
   * so unbind can set each listener back to null.
   */
  private View saveBtnView;

  private View backBtnView;

  private View trip1SelectDateBtnView;

  private View trip2SelectDateBtnView;

  private View mailQrCodeView;

  private View unregisterView;

  private View removeImageView;

  private View selectPhotoView;

  /**
   * Every lookup uses a findRequired call, so a layout missing any of these ids, or holding a view
   * of another class, makes the constructor throw and leaves the target partly bound.
   */
  public TrackerSettings_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target._mTitle = finder.findRequiredViewAsType(source, R.id.mActionBar_Title, "field '_mTitle'", TextView.class);
    // The save button is both a field and a click target, so it is found once and then cast, and
    // that same View object receives the listener.
    view = finder.findRequiredView(source, R.id.myActionBar_DoneBtn, "field '_saveBtn' and method 'onSaveChanges'");
    target._saveBtn = finder.castView(view, R.id.myActionBar_DoneBtn, "field '_saveBtn'", Button.class);
    saveBtnView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap on save calls onSaveChanges once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveChanges(p0);
      }
    });
    // From here to the second date field the views are only assigned to the target; none gets a
    // listener, so none needs a field in this binding for unbind.
    target._TrackerIcon = finder.findRequiredViewAsType(source, R.id.TS_TrackerIcon, "field '_TrackerIcon'", ImageView.class);
    target._TrackerName = finder.findRequiredViewAsType(source, R.id.TS_TrackerName, "field '_TrackerName'", EditText.class);
    target._TrackerSharedStatus = finder.findRequiredViewAsType(source, R.id.TS_TrackerSharedStatus, "field '_TrackerSharedStatus'", TextView.class);
    target._TrackerStatus = finder.findRequiredViewAsType(source, R.id.TS_TrackerStatus, "field '_TrackerStatus'", TextView.class);
    target._TrackerPowerStatus = finder.findRequiredViewAsType(source, R.id.TS_TrackerPowerStatus, "field '_TrackerPowerStatus'", TextView.class);
    target._TrackerType = finder.findRequiredViewAsType(source, R.id.TS_TrackerType, "field '_TrackerType'", Spinner.class);
    target._TrackerOdometer = finder.findRequiredViewAsType(source, R.id.TS_TrackerOdometer, "field '_TrackerOdometer'", EditText.class);
    target._TrackerOdometerRow = finder.findRequiredViewAsType(source, R.id.TS_TrackerOdometerRow, "field '_TrackerOdometerRow'", LinearLayout.class);
    // Incident and speed alerts are each bound as a row plus a Switch, and the speed alert also
    // has an EditText for its value.
    target._IncidentRow = finder.findRequiredViewAsType(source, R.id.TS_IncidentAlertRow, "field '_IncidentRow'", LinearLayout.class);
    target._IncidentToogle = finder.findRequiredViewAsType(source, R.id.TS_IncidentAlertToogle, "field '_IncidentToogle'", Switch.class);
    target._SpeedAlertRow = finder.findRequiredViewAsType(source, R.id.TS_SpeedAlertRow, "field '_SpeedAlertRow'", LinearLayout.class);
    target._SpeedAlertValue = finder.findRequiredViewAsType(source, R.id.TS_SpeedAlertValue, "field '_SpeedAlertValue'", EditText.class);
    target._SpeedAlertToogle = finder.findRequiredViewAsType(source, R.id.TS_SpeedAlertToogle, "field '_SpeedAlertToogle'", Switch.class);
    // Trip alert 1 and trip alert 2 use parallel sets of ids, each giving a Switch, a row, a miles
    // value, threshold text, an interval value and an interval type Spinner.
    target._TripAlert1Toogle = finder.findRequiredViewAsType(source, R.id.TS_TripAlert1Toogle, "field '_TripAlert1Toogle'", Switch.class);
    target._TripAlert1Row = finder.findRequiredViewAsType(source, R.id.TS_TripAlert1Row, "field '_TripAlert1Row'", LinearLayout.class);
    target._Trip1MilesValue = finder.findRequiredViewAsType(source, R.id.TS_TripAlert1MilesValue, "field '_Trip1MilesValue'", EditText.class);
    target._Trip1ThresholdText = finder.findRequiredViewAsType(source, R.id.TS_TripAlert1ThresholdText, "field '_Trip1ThresholdText'", TextView.class);
    target._Trip1IntervalValue = finder.findRequiredViewAsType(source, R.id.TS_TripAlert1IntervalValue, "field '_Trip1IntervalValue'", EditText.class);
    target._Trip1IntervalType = finder.findRequiredViewAsType(source, R.id.TS_TripAlert1IntervalType, "field '_Trip1IntervalType'", Spinner.class);
    target._TripAlert2Toogle = finder.findRequiredViewAsType(source, R.id.TS_TripAlert2Toogle, "field '_TripAlert2Toogle'", Switch.class);
    target._TripAlert2Row = finder.findRequiredViewAsType(source, R.id.TS_TripAlert2Row, "field '_TripAlert2Row'", LinearLayout.class);
    target._Trip2MilesValue = finder.findRequiredViewAsType(source, R.id.TS_TripAlert2MilesValue, "field '_Trip2MilesValue'", EditText.class);
    target._Trip2ThresholdText = finder.findRequiredViewAsType(source, R.id.TS_TripAlert2ThresholdText, "field '_Trip2ThresholdText'", TextView.class);
    target._Trip2IntervalValue = finder.findRequiredViewAsType(source, R.id.TS_TripAlert2IntervalValue, "field '_Trip2IntervalValue'", EditText.class);
    target._Trip2IntervalType = finder.findRequiredViewAsType(source, R.id.TS_TripAlert2IntervalType, "field '_Trip2IntervalType'", Spinner.class);
    // The USEtrip fields repeat the split per trip: a last-value EditText, an interval-type
    // Spinner and a date EditText.
    target._USEtrip1LastValue = finder.findRequiredViewAsType(source, R.id.TS_USETrip1LastValue, "field '_USEtrip1LastValue'", EditText.class);
    target._USEtrip1IntervalType = finder.findRequiredViewAsType(source, R.id.TS_USETrip1IntervalType, "field '_USEtrip1IntervalType'", Spinner.class);
    target._tripOnedate = finder.findRequiredViewAsType(source, R.id.TS_Trip1DateET, "field '_tripOnedate'", EditText.class);
    target._USEtrip2LastValue = finder.findRequiredViewAsType(source, R.id.TS_USETrip2LastValue, "field '_USEtrip2LastValue'", EditText.class);
    target._USEtrip2IntervalType = finder.findRequiredViewAsType(source, R.id.TS_USETrip2IntervalType, "field '_USEtrip2IntervalType'", Spinner.class);
    target._tripTwodate = finder.findRequiredViewAsType(source, R.id.TS_Trip2DateET, "field '_tripTwodate'", EditText.class);
    // From here on the views are click-only: the target keeps no field for them, so this binding's
    // fields are the only references unbind can use.
    view = finder.findRequiredView(source, R.id.myActionBar_BackBtn, "method 'onBack'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    // Each trip's select-date button has its own handler, so neither handler has to tell the two
    // buttons apart from the view argument.
    view = finder.findRequiredView(source, R.id.TS_Trip1SelectDateBtn, "method 'onTripOneSelectDate'");
    trip1SelectDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripOneSelectDate(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TS_Trip2SelectDateBtn, "method 'onTripTwoSelectDate'");
    trip2SelectDateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripTwoSelectDate(p0);
      }
    });
    // Mailing the QR code, unregistering, removing the image and selecting a photo each map one
    // view id to one target method that takes the clicked view.
    view = finder.findRequiredView(source, R.id.TS_MailQRCode, "method 'sendQrCode'");
    mailQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendQrCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TS_Unregister, "method 'unregisterTracker'");
    unregisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unregisterTracker(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TS_removeImage, "method 'onRemoveImage'");
    removeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.TS_selectPhoto, "method 'selectImage'");
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectImage(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Without this check a second call would reach saveBtnView.setOnClickListener with a null
    // field and fail less clearly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 33 target fields assigned in the constructor are nulled, so the target no longer holds
    // the views after unbind.
    target._mTitle = null;
    target._saveBtn = null;
    target._TrackerIcon = null;
    target._TrackerName = null;
    target._TrackerSharedStatus = null;
    target._TrackerStatus = null;
    target._TrackerPowerStatus = null;
    target._TrackerType = null;
    target._TrackerOdometer = null;
    target._TrackerOdometerRow = null;
    target._IncidentRow = null;
    target._IncidentToogle = null;
    target._SpeedAlertRow = null;
    target._SpeedAlertValue = null;
    target._SpeedAlertToogle = null;
    target._TripAlert1Toogle = null;
    target._TripAlert1Row = null;
    target._Trip1MilesValue = null;
    target._Trip1ThresholdText = null;
    target._Trip1IntervalValue = null;
    target._Trip1IntervalType = null;
    target._TripAlert2Toogle = null;
    target._TripAlert2Row = null;
    target._Trip2MilesValue = null;
    target._Trip2ThresholdText = null;
    target._Trip2IntervalValue = null;
    target._Trip2IntervalType = null;
    target._USEtrip1LastValue = null;
    target._USEtrip1IntervalType = null;
    target._tripOnedate = null;
    target._USEtrip2LastValue = null;
    target._USEtrip2IntervalType = null;
    target._tripTwodate = null;

    // Each listener is detached before its view reference is dropped, since each anonymous
    // listener captures target and would keep it reachable from the view.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    trip1SelectDateBtnView.setOnClickListener(null);
    trip1SelectDateBtnView = null;
    trip2SelectDateBtnView.setOnClickListener(null);
    trip2SelectDateBtnView = null;
    mailQrCodeView.setOnClickListener(null);
    mailQrCodeView = null;
    unregisterView.setOnClickListener(null);
    unregisterView = null;
    removeImageView.setOnClickListener(null);
    removeImageView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;

    // target is cleared last, so if an earlier step throws, a later unbind still passes the null
    // check.
    this.target = null;
  }
}
