/*
 * Loads one unusual-hours alert by the id passed in the starting Intent, lets the user edit its
 * name, day type, start and end times and tracker/email selections, and either sends the whole
 * model back to be updated or deletes the alert by id. onCreate starts getAlertData, whose success
 * callback stores model, makes sure it has at least one Time entry, shares its tracker and email
 * lists through SelectionDataHolder, and fills the views via setUpViews. Edits go straight into
 * model (name watcher, spinner, time picker), or into the startTime/endTime strings that
 * onSaveAlert copies into times.get(0) before upload. Only the first Time entry is ever shown or
 * edited, and onDestroy clears the shared holder lists.
 */
package com.velsafen.velsafen.GUI.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;
import com.velsafen.velsafen.model.UnusualHours.Time;
import com.velsafen.velsafen.model.UnusualHours.UnusualHoursModel;
import com.velsafen.velsafen.service.UnusualHoursService;
import com.velsafen.velsafen.utilities.PHud;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUnusualHourAlert extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; every view access in this class assumes that call
     * has already run.
     */
    @BindView(R.id.mActionBar_Title) TextView _Title;
    @BindView(R.id.myActionBar_DoneBtn) Button _SaveBtn;

    @BindView(R.id.AddUnusualHour_AlertName) TextView _AlertName;
    @BindView(R.id.AddUnusualHour_Period) Spinner _PeriodSelector;
    @BindView(R.id.AddUnusualHour_StartDate) TextView _StartDate;
    @BindView(R.id.AddUnusualHour_EndDate) TextView _EndDate;

    @BindView(R.id.AddUnusualHour_NumOfTrackers) TextView _NumOfTrackers;
    @BindView(R.id.AddUnusualHour_NumOfEmails) TextView _NumOfEmails;

    @BindView(R.id.AddUnusualHour_DeleteBtn) Button _DeleteAlert;

    /// MODEL
    public UnusualHoursModel model;


    /// DATA
    public String startTime = "";
    /**
     * startTime and endTime hold picked times as "0001-01-01THH:mm:00"; an empty string means no
     * pick yet, and onSaveAlert then leaves the loaded time alone.
     */
    public String endTime = "";

    /**
     * Read from the "landmarkid" extra; 0 hides the delete button but is still passed to the get
     * call.
     */
    private int alertId = 0;

    /**
     * Set by the inject call in onCreate, which must run before getAlertData uses it.
     */
    @Inject
    UnusualHoursService unusualHoursService;

    /// CONTEXT
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__unusual_hour_alert);
        // Binding must come before the title, button and visibility calls below, which use the
        // bound fields.
        ButterKnife.bind(this);
        ((PPPApp) getApplication()).getNetComponent().inject(this);

        /// GET PASSED BUNDLE
        alertId = getIntent().getExtras().getInt("landmarkid");
        mContext = this;


        _Title.setText("Add Alert");
        _SaveBtn.setVisibility(View.VISIBLE);
        _SaveBtn.setText("Save");
        // The delete button appears only when a nonzero id was passed in.
        _DeleteAlert.setVisibility(alertId != 0 ? View.VISIBLE : View.GONE);


        // The request is asynchronous, so the views keep their layout defaults until the response
        // arrives.
        getAlertData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static references set in getAlertData so they do not outlive this screen.
        SelectionDataHolder.emails = null;
        SelectionDataHolder.trackers = null;
    }

    /**
     * Fills every view from model and needs model to be non-null; it runs after loading and again
     * whenever a selector returns RESULT_OK.
     */
    private void setUpViews() {
        /// SET VIEW DATA
        _AlertName.setText(model.getName());

        // Only trackers flagged as selected are counted, while the email count is the full list
        // size.
        int trackersSelected = 0;
        for (Tracker t: model.getTrackers()) {
            if (t.getSelected()) {
                trackersSelected ++;
            }
        }
        _NumOfTrackers.setText(Integer.toString(trackersSelected));
        _NumOfEmails.setText(Integer.toString(model.getEmailAddresses().size()));

        int dayTypePosition = 0;
        if (model.getTimes().size() != 0) {
            // Day types are 1-based and spinner positions 0-based, so dayType 1 selects position 0
            // and dayType 3 selects position 2.
            dayTypePosition = model.getTimes().get(0).getDayType() - 1;
        }

        _PeriodSelector.setSelection(dayTypePosition);
        // Each call to setUpViews replaces this listener; it writes position + 1 into
        // times.get(0), so position 2 stores dayType 3, and getAlertData guarantees that entry
        // exists.
        _PeriodSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                model.getTimes().get(0).setDayType(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // An empty stored time leaves the label as it was.
        if (model.getTimes().size() != 0 && !model.getTimes().get(0).getStartTime().isEmpty()) {
            _StartDate.setText(convertDate(model.getTimes().get(0).getStartTime()));
        }

        if (model.getTimes().size() != 0 && !model.getTimes().get(0).getEndTime().isEmpty()) {
            _EndDate.setText(convertDate(model.getTimes().get(0).getEndTime()));
        }
    }


    /**
    * EVENTS
    * */
    @OnTextChanged(R.id.AddUnusualHour_AlertName)
    public void onNameChange(CharSequence text) {
        // Empty text is ignored, so clearing the field keeps the previous name in model; typing
        // before loading finishes is dropped because model is null.
        if (model != null && text != null && !text.toString().isEmpty()) {
            model.setName(text.toString());
        }
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.AddUnusualHour_SelectTrackers)
    public void selectTrackers(View view) {
        Intent intent = new Intent(mContext, TrackerSelector.class);
        // Request codes 90 (trackers) and 91 (emails) are not told apart in onActivityResult.
        startActivityForResult(intent, 90);
    }

    @OnClick(R.id.AddUnusualHour_SelectEmails)
    public void selectEmails(View view) {
        Intent intent = new Intent(mContext, EmailSelector.class);
        startActivityForResult(intent, 91);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any OK result from either selector recounts from model's own lists, which are the same
        // objects SelectionDataHolder refers to.
        if (resultCode == RESULT_OK) {
            setUpViews();
        }
    }

    @OnClick(R.id.AddUnusualHour_StartTimeBtn)
    public void selectStartTime(View view) {
        Bundle bundle = new Bundle();
        // Type 1 marks the start time; TimePickerFragment treats any other value as the end time.
        bundle.putInt("type", 1);

        DialogFragment newFragment = new TimePickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getFragmentManager(), "timePicker");
    }

    @OnClick(R.id.AddUnusualHour_EndTimeBtn)
    public void selectEndTime(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);

        DialogFragment newFragment = new TimePickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getFragmentManager(), "timePicker");
    }






    private void getAlertData() {
        // The progress HUD is dismissed in both the response and the failure callbacks.
        KProgressHUD hud = PHud.show(this);
        Call<UnusualHoursModel> call = unusualHoursService.get(alertId);
        call.enqueue(new Callback<UnusualHoursModel>() {
            @Override
            public void onResponse(Call<UnusualHoursModel> call, Response<UnusualHoursModel> response) {
                if (hud != null && hud.isShowing()) { hud.dismiss(); }

                if (response.isSuccessful()) {
                    model = response.body();

                    /// ADD EMPTY TIME
                    if (model.getTimes().size() == 0) {
                        // An alert with no times gets a default 09:00–18:00 entry with dayType 1,
                        // so every later times.get(0) finds an element.
                        Time t = new Time();
                        t.setStartTime("0001-01-01T09:00:00");
                        t.setEndTime("0001-01-01T18:00:00");
                        t.setDayType(1);
                        model.getTimes().add(t);
                    }

                    // The holder gets references to model's lists, not copies, so changes made
                    // through the holder show up in model.
                    SelectionDataHolder.trackers = model.getTrackers();
                    SelectionDataHolder.emails = model.getEmailAddresses();

                    setUpViews();
                } else {
                    Toast.makeText(AddUnusualHourAlert.this, "unable to retried unusual hour alerts", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UnusualHoursModel> call, Throwable t) {
                if (hud != null && hud.isShowing()) { hud.dismiss(); }
                Toast.makeText(AddUnusualHourAlert.this, "an error occurred while trying to retrieve unusual hour alerts", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void onSaveAlert(View view) {
        // Nothing is sent until the alert has loaded.
        if (model == null) {
            return;
        }

        /// CHECK TIME
        if (!startTime.isEmpty() && model.getTimes().size() != 0) {
            // The picker also writes into model directly once it has loaded, so this mostly
            // applies picks made while model was still null.
            model.getTimes().get(0).setStartTime(startTime);
        }

        if (!endTime.isEmpty() && model.getTimes().size() != 0) {
            model.getTimes().get(0).setEndTime(endTime);
        }

        // Sends the whole model, including the shared tracker and email lists, and closes the
        // screen only on a successful response.
        Call<ResponseBody> call = unusualHoursService.update(model);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddUnusualHourAlert.this, "unusual hours alert updated", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddUnusualHourAlert.this, "unable to update unusual hours alert.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AddUnusualHourAlert.this, "error occurred while trying to update unusual hours alert.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.AddUnusualHour_DeleteBtn)
    public void onDeleteAlert(View view) {

        // The id the screen was opened with, so the delete works before the alert has loaded.
        Call<ResponseBody> call = unusualHoursService.delete(alertId);
        // Only a successful response closes the screen; any other outcome shows a toast and keeps
        // the screen open.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Toast.makeText(AddUnusualHourAlert.this, "alert successfully deleted", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(AddUnusualHourAlert.this, "unable to delete alert", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AddUnusualHourAlert.this, "error occurred while trying to delete alert", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Picker shared by the start and end buttons. The host must be AddUnusualHourAlert, because
     * onTimeSet casts to it. It edits times.get(0) once `model` has loaded; onSaveAlert applies
     * the picked time in any case.
     */
    public static class TimePickerFragment  extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
        TextView time;

        /**
         * 1 means start time; it is read again from the arguments each time the dialog is created.
         */
        int timeType = 1;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The arguments must contain "type"; selectStartTime and selectEndTime always set it.
            timeType = getArguments().getInt("type");

            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);


            // Opens at the current time, not the alert's stored time, and follows the device's
            // 12/24-hour setting.
            return new TimePickerDialog(getActivity(), this, hour, minute, android.text.format.DateFormat.is24HourFormat(getActivity()));
        }


        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            if (timeType == 1) {
                time = getActivity().findViewById(R.id.AddUnusualHour_StartDate);
                // Zero-padded 24-hour text, so 9:05 gives "09:05", which is stored as
                // "0001-01-01T09:05:00".
                String result = String.format("%02d:%02d", hourOfDay, minute);
                time.setText(result);

                ((AddUnusualHourAlert)getActivity()).startTime = "0001-01-01T" + result + ":00";
                // The get(0) is safe once model is loaded because getAlertData adds a default
                // entry when none exist.
                if (((AddUnusualHourAlert)getActivity()).model != null)
                    ((AddUnusualHourAlert)getActivity()).model.getTimes().get(0).setStartTime("0001-01-01T" + result + ":00");
            } else {
                // Any type other than 1 updates the end time.
                time = getActivity().findViewById(R.id.AddUnusualHour_EndDate);
                String result = String.format("%02d:%02d", hourOfDay, minute);
                time.setText(result);

                ((AddUnusualHourAlert)getActivity()).endTime = "0001-01-01T" + result + ":00";
                if (((AddUnusualHourAlert)getActivity()).model != null)
                    ((AddUnusualHourAlert)getActivity()).model.getTimes().get(0).setEndTime("0001-01-01T" + result + ":00");
            }


        }
    }


    ///UTILITY

    public String convertDate(String date) {
        // Returns "" for null, empty or unparseable input; a parse failure is only printed.
        String timeText = "";

        if (date == null || date.isEmpty())
            return timeText;

        DateFormat formatter;
        // Parses in the device's default time zone and reads the fields back in that same zone, so
        // "0001-01-01T18:00:00" becomes "18:00".
        formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date d = formatter.parse(date);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);
            cal.add(Calendar.MONTH, 1);

            // HOUR_OF_DAY is 0–23, so the label is always 24-hour whatever format the picker used.
            int hh = cal.get(Calendar.HOUR_OF_DAY);
            int mn = cal.get(Calendar.MINUTE);
            timeText = String.format("%02d:%02d", hh, mn);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeText;
    }
}
