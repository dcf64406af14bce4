/*
 * Lets the user view and edit the settings of one tracker fetched from a remote service, then
 * sends the edited model back. onCreate reads the tracker id from the intent and starts an
 * asynchronous fetch. On success the result is stored in mTracker and setupViews fills three
 * sections: info, alerts, and use totals. Save copies the view values back into that same object
 * through a chain that stops at the first invalid field, optionally attaches a compressed image,
 * and re-renders from the server's reply. Other actions email a QR code, unregister after
 * confirmation, and set or remove a custom image from the camera or gallery; mTracker, thumbnail
 * and userChoosenTask are the state these paths share.
 */
package com.velsafen.velsafen.GUI.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.AccumulatorAlert;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.DistanceTotal;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.HoursTotal;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.SpeedAlert;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.TrackerDTO;
import com.velsafen.velsafen.service.TrackerService;
import com.velsafen.velsafen.utilities.IconHelper;
import com.velsafen.velsafen.utilities.ImageHelper;
import com.velsafen.velsafen.utilities.PHud;
import com.velsafen.velsafen.utilities.PermissionsHelper;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that keeps one TrackerDTO as both the displayed and the edited model. Spinner positions
 * are zero-based, while the interval types stored in the model are one-based, so every load
 * subtracts 1 and every save adds 1.
 */
public class TrackerSettings extends AppCompatActivity {

    /**
     * Set by the app's net component during onCreate. It is null before that, so no request may be
     * made earlier.
     */
    @Inject
    TrackerService trackerService;

    /**
     * All bound views are null until ButterKnife.bind runs in onCreate, so onCreate must call
     * setContentView and bind before touching them.
     */
    @BindView(R.id.mActionBar_Title)
    TextView _mTitle;
    @BindView(R.id.myActionBar_DoneBtn)
    Button _saveBtn;
    @BindView(R.id.TS_TrackerIcon)
    ImageView _TrackerIcon;
    @BindView(R.id.TS_TrackerName)
    EditText _TrackerName;
    @BindView(R.id.TS_TrackerType)
    Spinner _TrackerType;
    @BindView(R.id.TS_TrackerStatus)
    TextView _TrackerStatus;
    @BindView(R.id.TS_TrackerPowerStatus)
    TextView _TrackerPowerStatus;
    @BindView(R.id.TS_TrackerSharedStatus)
    TextView _TrackerSharedStatus;
    @BindView(R.id.TS_TrackerOdometerRow)
    LinearLayout _TrackerOdometerRow;
    @BindView(R.id.TS_TrackerOdometer)
    EditText _TrackerOdometer;
    @BindView(R.id.TS_IncidentAlertRow)
    LinearLayout _IncidentRow;
    @BindView(R.id.TS_IncidentAlertToogle)
    Switch _IncidentToogle;
    @BindView(R.id.TS_SpeedAlertRow)
    LinearLayout _SpeedAlertRow;
    @BindView(R.id.TS_SpeedAlertToogle)
    Switch _SpeedAlertToogle;
    @BindView(R.id.TS_SpeedAlertValue)
    EditText _SpeedAlertValue;
    /**
     * The children of each trip alert row are enabled or disabled together by setRowEnabled,
     * following that row's toggle.
     */
    @BindView(R.id.TS_TripAlert1Row)
    LinearLayout _TripAlert1Row;
    @BindView(R.id.TS_TripAlert1Toogle)
    Switch _TripAlert1Toogle;
    @BindView(R.id.TS_TripAlert1MilesValue)
    EditText _Trip1MilesValue;
    @BindView(R.id.TS_TripAlert2Row)
    LinearLayout _TripAlert2Row;
    @BindView(R.id.TS_TripAlert2Toogle)
    Switch _TripAlert2Toogle;
    @BindView(R.id.TS_TripAlert2MilesValue)
    EditText _Trip2MilesValue;
    @BindView(R.id.TS_TripAlert1IntervalValue)
    EditText _Trip1IntervalValue;
    @BindView(R.id.TS_TripAlert1IntervalType)
    Spinner _Trip1IntervalType;
    @BindView(R.id.TS_TripAlert2IntervalValue)
    EditText _Trip2IntervalValue;
    @BindView(R.id.TS_TripAlert2IntervalType)
    Spinner _Trip2IntervalType;
    @BindView(R.id.TS_TripAlert1ThresholdText)
    TextView _Trip1ThresholdText;
    @BindView(R.id.TS_TripAlert2ThresholdText)
    TextView _Trip2ThresholdText;

    /**
     * The same pair of "USE" rows shows either distance totals or hours totals, whichever the
     * tracker shows. Mileage wins when both flags are set.
     */
    @BindView(R.id.TS_USETrip1LastValue)
    EditText _USEtrip1LastValue;
    @BindView(R.id.TS_USETrip1IntervalType)
    Spinner _USEtrip1IntervalType;
    @BindView(R.id.TS_USETrip2LastValue)
    EditText _USEtrip2LastValue;
    @BindView(R.id.TS_USETrip2IntervalType)
    Spinner _USEtrip2IntervalType;
    /**
     * Hold dates as year-month-day with no zero padding, written by convertDate on load or by
     * DatePickerFragment. setupUseViews makes them non-focusable, so only the picker changes them.
     */
    @BindView(R.id.TS_Trip1DateET)
    EditText _tripOnedate;
    @BindView(R.id.TS_Trip2DateET)
    EditText _tripTwodate;

    /**
     * Null until the fetch succeeds, and again after onBack. Save, QR, unregister and image
     * actions return early while it is null.
     */
    private TrackerDTO mTracker = null;
    /**
     * Bundle.getInt returns 0 for a missing key, so this stays -1 only when the caller passes -1
     * explicitly.
     */
    private int mTrackerID = -1;
    private Context mContext;
    /**
     * Request codes handed to startActivityForResult and matched again in onActivityResult to
     * route the returned image.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Remembers which picker the user chose, so onRequestPermissionsResult can open it once
     * permission arrives.
     */
    private String userChoosenTask;
    /**
     * Pending custom image. The camera or gallery sets it; removing the image or encoding it into
     * a save request clears it. Non-null means the next save uploads it.
     */
    private Bitmap thumbnail = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must exist before ButterKnife binds views, and injection
        // must happen before trackerService is used below. The starting intent must carry extras,
        // or getExtras returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_settings);

        //get intent data
        Bundle extraBundle = getIntent().getExtras();
        mTrackerID = extraBundle.getInt("trackerID");

        //Bind the view to butterknife
        ButterKnife.bind(this);

        //inject Retrofit
        ((PPPApp) getApplication()).getNetComponent().inject(this);

        //get mContext
        mContext = this;
        // The shared action bar layout is reused, so its title and the hidden Done button are set
        // up for this screen.
        _mTitle.setText("Tracker Settings");
        _saveBtn.setVisibility(View.VISIBLE);
        _saveBtn.setText("SAVE");

        //retrieve tracker information
        if (mTrackerID != -1) {

            // The progress HUD covers the fetch and is dismissed on both the response and the
            // failure path, so it never stays on screen.
            final KProgressHUD hud = PHud.show(this);
            final Call<TrackerDTO> call = trackerService.getTracker(mTrackerID);

            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // update views and toasts directly.
            call.enqueue(new Callback<TrackerDTO>() {
                @Override
                public void onResponse(Call<TrackerDTO> call, Response<TrackerDTO> response) {

                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    // A non-2xx response leaves mTracker null, so every action guarded by a null
                    // check stays inert.
                    if (response != null & response.isSuccessful()) {

                        mTracker = response.body();
                        setupViews();
                    } else {
                        Toast.makeText(mContext, "unable to retrieve tracker data", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<TrackerDTO> call, Throwable t) {
                    if (hud != null && hud.isShowing()) {
                        hud.dismiss();
                    }
                    Toast.makeText(mContext, "An error occurred while trying to retrieve tracker data", Toast.LENGTH_LONG).show();
                }
            });
        } else {
            //handle error
            Toast.makeText(mContext, "An error occurred while trying to retrieve tracker data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs after the first fetch and again after each successful save. The three setup methods all
     * dereference mTracker without checking it, so this null check guards them all.
     */
    public void setupViews() {

        if (mTracker != null) {

            //populate View information
            setupInfoView();

            //populate View Alerts
            setupAlertViews();

            //populate View use information
            setupUseViews();
        } else {
            Toast.makeText(mContext, "An Error occurred while setting up screen", Toast.LENGTH_SHORT).show();
        }
    }

    public void setupInfoView() {

        //Set the trackers icon
        if (!mTracker.getIsCustomImage()) {
            // When there is no custom image, the icon comes from the tracker's icon id through
            // IconHelper. The same id is restored by onRemoveImage.
            _TrackerIcon.setImageResource(IconHelper.getIconByID(mTracker.getIconId()));
        } else { //use the tracker's custom image
            // The full image address is the base URL joined to the file name. Picasso loads it,
            // crops it to 180 by 180, and shows the car icon while loading.
            String url = mTracker.getImageUrl() + mTracker.getImageName();
            Picasso.with(this)
                    .load(url)
                    .resize(180, 180)
                    .centerCrop()
                    .placeholder(R.drawable.ic_tracker_car)
                    .into(_TrackerIcon);
        }

        //Set the trackers name
        _TrackerName.setText(mTracker.getName());

        //set the trackers shared status
        _TrackerSharedStatus.setText(mTracker.getIsShared() ? "Shared Device" : "Device Owner");

        //set the trackers Usage status
        _TrackerStatus.setText(mTracker.getStatus());

        /*Set the trackers power status*/
        _TrackerPowerStatus.setText(mTracker.getPowerStatus() + ": " + Integer.toString(mTracker.getBatteryLevel()) + "%");

        //disable views if tracker is owed by shared user
        if (mTracker.getIsShared()) {
            // Shared users can see but not edit these fields. Their text is still read back on
            // save.
            disableView(_TrackerName);
            disableView(_TrackerOdometer);
            disableView(_TrackerType);

            _TrackerName.setCursorVisible(false);
            _TrackerOdometer.setCursorVisible(false);
        }

        //Set the Tracker Type/Device Type
        int deviceTypeId = mTracker.getDeviceType().getDeviceTypeId();
        // The device type id is used directly as the spinner position, and only ids 0 to 5 are
        // applied. For example, type 3 selects position 3, and any other id leaves the spinner on
        // its default entry.
        if (deviceTypeId >= 0 && deviceTypeId < 6) {
            _TrackerType.setSelection(deviceTypeId);
        }

        //Set the Tracker odometer
        if (mTracker.getShowMileageInformation()) {
            // The odometer row is shown only for trackers with mileage information.
            // updateTrackerInfoModel uses this row's visibility to decide whether to read the
            // field.
            _TrackerOdometerRow.setVisibility(View.VISIBLE);
            _TrackerOdometer.setText(Integer.toString(mTracker.getOdometer()));

        } else {
            _TrackerOdometerRow.setVisibility(View.GONE);
        }
    }

    public void setupAlertViews() {

        //Set the Crash Alert Toggle
        if (mTracker.getShowCrashAlerts()) {
            _IncidentRow.setVisibility(View.VISIBLE);
            _IncidentToogle.setChecked(mTracker.getCrashAlerts());
        } else {
            _IncidentRow.setVisibility(View.GONE);
        }

        //set the speed alert toggle/value
        if (mTracker.getShowSpeedAlerts()) {

            _SpeedAlertRow.setVisibility(View.VISIBLE);
            // Only the first speed alert is shown and edited. The list must hold at least one
            // entry whenever speed alerts are shown.
            _SpeedAlertToogle.setChecked(mTracker.getSpeedAlerts().get(0).getIsActive());
            _SpeedAlertValue.setEnabled(mTracker.getSpeedAlerts().get(0).getIsActive());

            //add toggle listener to enable/disable view
            _SpeedAlertToogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    //enable/disable speed alert view
                    mTracker.getSpeedAlerts().get(0).setIsActive(isChecked);
                    mTracker.setShowSpeedAlerts(isChecked);
                    _SpeedAlertValue.setEnabled(isChecked);
                }
            });

            int saThresh = mTracker.getSpeedAlerts().get(0).getThreshold();
            _SpeedAlertValue.setText(Integer.toString(saThresh));

        } else {
            _SpeedAlertRow.setVisibility(View.GONE);
        }

        //setup accumulator alert
        if (mTracker.getAccumulatorAlerts().get(0) != null) {

            AccumulatorAlert tripAlert1 = mTracker.getAccumulatorAlerts().get(0);
            _TripAlert1Toogle.setChecked(tripAlert1.getIsActive());

            // Toggling flips the alert's active flag in the model immediately and greys out the
            // row's direct children, including the toggle itself.
            _TripAlert1Toogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    //enable/disable trip alert view
                    mTracker.getAccumulatorAlerts().get(0).setIsActive(isChecked);
                    setRowEnabled(_TripAlert1Row, isChecked);
                }
            });

            //disable view if alert is toggle is off
            setRowEnabled(_TripAlert1Row, tripAlert1.getIsActive());

            _Trip1MilesValue.setText(Integer.toString(tripAlert1.getThreshold()));
            _Trip1ThresholdText.setText(tripAlert1.getThresholdText() + " in ");
            _Trip1IntervalValue.setText(Integer.toString(tripAlert1.getInterval()));


            //get dropdown value
            _Trip1IntervalType.setSelection(tripAlert1.getIntervalType() - 1);
        }

        // The second accumulator alert uses the same one-based to zero-based mapping as the first.
        if (mTracker.getAccumulatorAlerts().get(1) != null) {

            AccumulatorAlert tripAlert2 = mTracker.getAccumulatorAlerts().get(1);
            _TripAlert2Toogle.setChecked(tripAlert2.getIsActive());
            _TripAlert2Toogle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    //enable/disable trip alert view
                    mTracker.getAccumulatorAlerts().get(1).setIsActive(isChecked);
                    setRowEnabled(_TripAlert2Row, isChecked);
                }
            });

            //disable view if alert is toggle is off
            _TripAlert2Row.setEnabled(tripAlert2.getIsActive());
            setRowEnabled(_TripAlert2Row, tripAlert2.getIsActive());

            _Trip2MilesValue.setText(Integer.toString(tripAlert2.getThreshold()));
            _Trip2ThresholdText.setText(tripAlert2.getThresholdText() + " in ");
            _Trip2IntervalValue.setText(Integer.toString(tripAlert2.getInterval()));
            _Trip2IntervalType.setSelection(tripAlert2.getIntervalType() - 1);
        }
    }

    public void setupUseViews() {

        // Mileage takes precedence over hours of use. If neither flag is set, the use rows keep
        // their layout defaults, and the date fields are still made read-only below.
        if (mTracker.getShowMileageInformation()) {
            //setup TotalDistanceView
            DistanceTotal dt1;
            if (mTracker.getDistanceTotals().get(0) != null) {

                dt1 = mTracker.getDistanceTotals().get(0);
                _USEtrip1LastValue.setText(Integer.toString(dt1.getInterval()));
                _USEtrip1IntervalType.setSelection(dt1.getIntervalType() - 1);

                // convertDate returns an empty string for a missing or unparseable date, so the
                // field then keeps whatever it held before.
                String date = convertDate(dt1.getStartDate());
                if (date != null && (!date.isEmpty())) {
                    _tripOnedate.setText(date);
                }
            }
            DistanceTotal dt2;
            if (mTracker.getDistanceTotals().get(1) != null) {

                dt2 = mTracker.getDistanceTotals().get(1);
                _USEtrip2LastValue.setText(Integer.toString(dt2.getInterval()));
                _USEtrip2IntervalType.setSelection(dt2.getIntervalType() - 1);

                String date = convertDate(dt2.getStartDate());
                if (date != null && (!date.isEmpty())) {
                    _tripTwodate.setText(date);
                }
            }
        } else if (mTracker.getShowHoursofUse()) {

            //setup HoursTotalView
            HoursTotal ht1;
            if (mTracker.getHoursTotals().get(0) != null) {

                ht1 = mTracker.getHoursTotals().get(0);
                _USEtrip1LastValue.setText(Integer.toString(ht1.getInterval()));
                _USEtrip1IntervalType.setSelection(ht1.getIntervalType() - 1);

                String date = convertDate(ht1.getStartDate());
                if (date != null && (!date.isEmpty())) {
                    _tripOnedate.setText(date);
                }
            }

            HoursTotal ht2;
            if (mTracker.getHoursTotals().get(1) != null) {

                ht2 = mTracker.getHoursTotals().get(1);
                _USEtrip2LastValue.setText(Integer.toString(ht2.getInterval()));
                _USEtrip2IntervalType.setSelection(ht2.getIntervalType() - 1);

                String date = convertDate(ht2.getStartDate());
                if (date != null && (!date.isEmpty())) {
                    _tripTwodate.setText(date);
                }
            }
        }
        //disable date views
        disableView(_tripOnedate);
        // Keeps the date fields out of the keyboard's reach; their only source is the date picker
        // launched by the select buttons.
        disableView(_tripTwodate);
    }

    /**
     * Runs the three update steps in order and skips the rest after the first failure. Steps that
     * already ran have written into mTracker, and those writes stay even when a later step fails.
     */
    private Boolean updateTrackerModel() {

        //these are all in booleans
        boolean valid = updateTrackerInfoModel();
        if (valid) {
            valid = updateAlertModel();
        }
        if (valid) {
            valid = updateUseModel();
        }
        return valid;
    }

    //update info alerts
    private Boolean updateTrackerInfoModel() {

        //get all edit text fields
        mTracker.setName(_TrackerName.getText().toString());
        // The type spinner's position is stored as the icon id. This is the same position that
        // setupInfoView derives from the device type id.
        mTracker.setIconId(_TrackerType.getSelectedItemPosition());

        // The odometer is read only while its row is visible, which matches the mileage flag used
        // in setupInfoView.
        if (_TrackerOdometerRow.getVisibility() != View.GONE) {

            try {
                int odometer = Integer.parseInt(_TrackerOdometer.getText().toString());
                // A parsed value of 0 or less is not stored, yet the force flag below is still
                // set. Empty or non-numeric text throws, which shows the toast and fails the save.
                if (odometer > 0 && odometer < Integer.MAX_VALUE) {
                    mTracker.setOdometer(odometer);
                }
                mTracker.setForceOdometerChange(true);

            } catch (NumberFormatException ex) {
                Toast.makeText(mContext, "An error occurred. Invalid value entered", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    //update values inside trip alerts
    private boolean updateAlertModel() {

        boolean valid;

        //these values must be retrieved even if they are not visible
        if (mTracker.getShowCrashAlerts()) {
            mTracker.setCrashAlerts(_IncidentToogle.isChecked());
        }
        try {

            //set speed alert threshold value
            if (_SpeedAlertRow.getVisibility() != View.GONE) {

                //threshold value
                mTracker.getSpeedAlerts().get(0).setThreshold(Integer.parseInt(_SpeedAlertValue.getText().toString()));
            }
            //accumulator
            mTracker.getAccumulatorAlerts().get(0).setThreshold(Integer.parseInt(_Trip1MilesValue.getText().toString()));
            mTracker.getAccumulatorAlerts().get(0).setInterval(Integer.parseInt(_Trip1IntervalValue.getText().toString()));
            mTracker.getAccumulatorAlerts().get(0).setIntervalType(_Trip1IntervalType.getSelectedItemPosition() + 1);

            mTracker.getAccumulatorAlerts().get(1).setThreshold(Integer.parseInt(_Trip2MilesValue.getText().toString()));
            mTracker.getAccumulatorAlerts().get(1).setInterval(Integer.parseInt(_Trip2IntervalValue.getText().toString()));
            mTracker.getAccumulatorAlerts().get(1).setIntervalType(_Trip2IntervalType.getSelectedItemPosition() + 1);
            valid = true;

        } catch (Exception e) {
            Toast.makeText(mContext, "An error occurred. Invalid value entered", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    //update values inside Use alerts
    private boolean updateUseModel() {

        boolean valid;

        try {
            // Uses the same precedence as setupUseViews, so values are written back to the list
            // they were read from.
            if (mTracker.getShowMileageInformation()) {

                if(mTracker.getDistanceTotals().get(0) != null){

                    mTracker.getDistanceTotals().get(0).setInterval(Integer.parseInt(_USEtrip1LastValue.getText().toString()));
                    mTracker.getDistanceTotals().get(0).setIntervalType(_USEtrip1IntervalType.getSelectedItemPosition() + 1);
                    if (!_tripOnedate.getText().toString().isEmpty()){
                        // The API expects a time part, so midnight is appended to the unpadded
                        // picker text. For example, "Y-9-4" becomes "Y-9-4T00:00:00", which is in
                        // the shape convertDate parses.
                        String date = _tripOnedate.getText().toString() + "T00:00:00";
                        mTracker.getDistanceTotals().get(0).setStartDate(date);
                    }
                }

                if(mTracker.getDistanceTotals().get(1) != null){

                    mTracker.getDistanceTotals().get(1).setInterval(Integer.parseInt(_USEtrip2LastValue.getText().toString()));
                    mTracker.getDistanceTotals().get(1).setIntervalType(_USEtrip2IntervalType.getSelectedItemPosition() + 1);
                    //set date in api format; a total without a start date gets a default one
                    if (mTracker.getDistanceTotals().get(1).getStartDate() == null)
                        mTracker.getDistanceTotals().get(1).setStartDate("2016-06-29T00:00:00");
                    // A picked date overrides both the server's date and the default one set just
                    // above.
                    if (!_tripTwodate.getText().toString().isEmpty()){
                        String date = _tripTwodate.getText().toString() + "T00:00:00";
                        mTracker.getDistanceTotals().get(1).setStartDate(date);
                    }

                }
            } else if (mTracker.getShowHoursofUse()) {

                // Hours totals mirror the distance branch. Their interval fields must parse as
                // integers, and a blank date field leaves the stored start date unchanged.
                if(mTracker.getHoursTotals().get(0) != null){
                    mTracker.getHoursTotals().get(0).setInterval(Integer.parseInt(_USEtrip1LastValue.getText().toString()));
                    mTracker.getHoursTotals().get(0).setIntervalType(_USEtrip1IntervalType.getSelectedItemPosition() + 1);

                    if (!_tripOnedate.getText().toString().isEmpty()){
                        String date = _tripOnedate.getText().toString() + "T00:00:00";
                        mTracker.getHoursTotals().get(0).setStartDate(date);
                    }
                }

                if(mTracker.getHoursTotals().get(1) != null){
                    mTracker.getHoursTotals().get(1).setInterval(Integer.parseInt(_USEtrip2LastValue.getText().toString()));
                    mTracker.getHoursTotals().get(1).setIntervalType(_USEtrip2IntervalType.getSelectedItemPosition() + 1);

                    if (!_tripTwodate.getText().toString().isEmpty()){
                        String date = _tripTwodate.getText().toString() + "T00:00:00";
                        mTracker.getHoursTotals().get(1).setStartDate(date);
                    }
                }
            }
            valid = true;
        } catch (Exception e) {
            Toast.makeText(mContext, "An error occurred. Invalid value entered", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void onSaveChanges(View v) {

        //validate model
        if (mTracker == null) {
            return;
        }

        // Nothing is sent unless every update step succeeded. A failed step leaves its toast as
        // the only feedback.
        if (updateTrackerModel()) {

            MultipartBody.Part body = null;

            //create Image request
            if (thumbnail != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                //scale down large pictures
                if ((thumbnail.getWidth() > 400) || (thumbnail.getHeight() > 400)) {
                    //create scale ratio
                    thumbnail = Bitmap.createScaledBitmap(thumbnail, (int) (thumbnail.getWidth() * 0.3), (int) (thumbnail.getHeight() * 0.3), true);
                }
                // Encodes the image as JPEG at quality 80 and sends it under the multipart field
                // name "file".
                thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                byte[] byteArray = stream.toByteArray();
                RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), byteArray);
                body = MultipartBody.Part.createFormData("file", "file.png", imageBody);
                // Cleared before the request completes, so a later save does not upload the same
                // image again, whether this request succeeds or fails.
                thumbnail = null;
            }

            //Update Tracker Data
            Call<TrackerDTO> call = trackerService.updateTracker(mTracker, body);
            call.enqueue(new Callback<TrackerDTO>() {
                @Override
                public void onResponse(Call<TrackerDTO> call, Response<TrackerDTO> response) {

                    // On success the server's copy replaces the local model. If the body is null,
                    // setupViews shows its error toast instead of rendering.
                    if (response.isSuccessful()) {

                        Toast.makeText(mContext, "Tracker was successfully updated", Toast.LENGTH_SHORT).show();
                        mTracker = response.body();
                        setupViews();
                    } else {
                        //Handle api errors
                        Toast.makeText(mContext, "Unable to update tracker", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<TrackerDTO> call, Throwable t) {
                    Toast.makeText(mContext, "An error occurred while trying to update tracker", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v) {
        // Clearing the model before finishing makes the null guards in the click handlers reject
        // any further taps while the activity closes.
        mTracker = null;
        finish();
    }

    /**
     * The "trip" argument tells the shared picker fragment which date field to write. 2 selects
     * the second field.
     */
    @OnClick(R.id.TS_Trip2SelectDateBtn)
    public void onTripTwoSelectDate(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("trip", 2);
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Passes 1 so the picker writes the first date field.
     */
    @OnClick(R.id.TS_Trip1SelectDateBtn)
    public void onTripOneSelectDate(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("trip", 1);
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * A static nested fragment, so the fragment manager can recreate it without an outer instance.
     * It reaches the date fields through getActivity and the view ids instead.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        int tripType;
        EditText et;
        private int year;
        private int month;
        private int day;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Reads the trip selector first, then opens the dialog on today's date in the device
            // time zone.
            tripType = getArguments().getInt("trip");
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        /**
         * Writes the date as unpadded year-month-day, the same shape convertDate produces, so
         * saving can simply append the time.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {

            //for some dumb reason January = 0
            month +=1;
            //Do something with the date chosen by the user
            if (tripType == 1) {
                // Only 1 selects the first field; any other trip value writes the second.
                et = getActivity().findViewById(R.id.TS_Trip1DateET);
                et.setText(year + "-" + month + "-" + day);

            } else {
                et = getActivity().findViewById(R.id.TS_Trip2DateET);
                et.setText(year + "-" + month + "-" + day);
            }
        }
    }

    //helper methods
    private void disableView(View v) {
        // The view is made non-focusable and non-clickable rather than disabled, so it keeps its
        // normal look and its text can still be read on save.
        v.setFocusable(false);
        v.setClickable(false);
    }

    /**
     * Enables or disables only the row's direct children; views nested deeper inside a child
     * layout are not touched.
     */
    private void setRowEnabled(LinearLayout row, boolean isEnabled) {

        for (int i = 0; i < row.getChildCount(); i++) {
            View view = row.getChildAt(i);
            view.setEnabled(isEnabled);
        }
    }

    //API returns date in yyyy-MM-dd'T'HH:mm:ss format
    public String convertDate(String dateString) {

        String date = "";
        if (dateString != null && (!dateString.isEmpty())) {

            // Parses with the default locale and time zone. The output is not zero-padded, so
            // month 03 and day 07 come out as "3" and "7".
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            try {
                Date dt = formatter.parse(dateString);
                Calendar cal = Calendar.getInstance();
                cal.setTime(dt);

                int year = cal.get(Calendar.YEAR);
                //for some dumb reason January = 0
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DATE);

                date = Integer.toString(year) + "-" + Integer.toString(month) + "-" + Integer.toString(day);

            } catch (ParseException e) {
                // A date that does not match the pattern is only logged, and the method then
                // returns the empty string.
                e.printStackTrace();
            }
        }
        return date;
    }

    ///functionality inside Device/Tracker Actions nav drawer
    @OnClick(R.id.TS_MailQRCode)
    public void sendQrCode(View view) {
        if (mTracker == null) {
            return;
        }
        //Call trackerService
        Call<ResponseBody> call = trackerService.sendQRCode(mTracker.getId());
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful())
                    Toast.makeText(mContext, "QRCode has been emailed for tracker " + mTracker.getName(), Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(mContext, "unable to send QrCode" + mTracker.getName(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext, "An error occurred" + mTracker.getName(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.TS_Unregister)
    public void unregisterTracker(View view) {
        if (mTracker == null) {
            return;
        }

        // Yes runs unregister and then closes the dialog, while No only closes it. Cancelable also
        // lets a back press or an outside tap dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Unregister Tracker");
        builder.setMessage("Are you sure you want to unregister this tracker?");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        unregister();
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Called only from the confirmation dialog, after unregisterTracker has checked that mTracker
     * is not null.
     */
    private void unregister() {

        //Call trackerService
        Call<ResponseBody> call = trackerService.unregisterTracker(mTracker.getId());
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                if (response.isSuccessful()) {
                    Toast.makeText(mContext, "Tracker '" + mTracker.getName() + "' has been successfully unregistered.", Toast.LENGTH_LONG).show();
                    // The activity closes only after a successful unregister; failures leave the
                    // screen open with a toast.
                    finish();
                } else
                    Toast.makeText(mContext, "unable to deregister this tracker" + mTracker.getName(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(mContext, "An error occurred" + mTracker.getName(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.TS_removeImage)
    public void onRemoveImage(View v) {
        if (mTracker == null) {
            return;
        }
        //Set the CustomImage bool to false
        mTracker.setIsCustomImage(false);
        //Clear img path
        mTracker.setImageName("");
        //reset icon
        _TrackerIcon.setImageResource(IconHelper.getIconByID(mTracker.getIconId()));
        thumbnail = null;
    }

    @OnClick(R.id.TS_selectPhoto)
    public void selectImage(View v) {
        if (mTracker == null) {
            return;
        }
        // The chosen label decides the action, so these strings must match the comparisons in the
        // click handler below.
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);

        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // The read permission is checked for every item, including Cancel. When a needed
                // check returns false, nothing opens here, and a later permission result resumes
                // the task recorded in userChoosenTask.
                boolean result = PermissionsHelper.checkReadPermission(TrackerSettings.this);

                //take photo
                if (items[item].equals("Take Photo")) {
                    userChoosenTask = "Take Photo";
                    boolean cameraPermission = PermissionsHelper.checkCameraPermission(TrackerSettings.this);
                    if (result && cameraPermission)
                        TrackerSettings.this.cameraIntent();
                }
                //choose from library
                else if (items[item].equals("Choose from Library")) {

                    userChoosenTask = "Choose from Library";
                    if (result)
                        TrackerSettings.this.galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            // Only PermissionsHelper's request code is handled; the task recorded in selectImage
            // decides which picker to open.
            case PermissionsHelper.PERMISSIONS_REQUEST_CODE:

                // Only the first grant result is checked before the remembered picker is reopened.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (userChoosenTask.equals("Take Photo"))
                        cameraIntent();
                    else if (userChoosenTask.equals("Choose from Library")) {
                        galleryIntent();
                    }
                }
        }
    }

    private void cameraIntent() {
        // Without an output URI, the camera app returns only a small preview bitmap in the "data"
        // extra, which onCaptureImageResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        // Any image type may be picked, and the system chooser lets the user pick which app
        // provides it.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, so the current icon and thumbnail stay unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    private void onCaptureImageResult(Intent data) {
        // Shows the captured image right away and marks the model as using a custom image. Nothing
        // is uploaded until save.
        thumbnail = (Bitmap) data.getExtras().get("data");
        _TrackerIcon.setImageBitmap(thumbnail);
        mTracker.setIsCustomImage(true);
    }

    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {
            try {
                // Decodes the full-size picked image, then passes it with its file path through
                // ImageHelper.modifyOrientation before showing it. Large images are scaled down
                // only at save time.
                thumbnail = MediaStore.Images.Media.getBitmap(this.getApplicationContext().getContentResolver(), data.getData());

                thumbnail = ImageHelper.modifyOrientation(thumbnail, ImageHelper.getImagePath(data.getData(), this));

                _TrackerIcon.setImageBitmap(thumbnail);
                mTracker.setIsCustomImage(true);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(mContext, "Unable to read the selected image", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
