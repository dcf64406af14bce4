/*
 * Screen that shows a tracker's journey history over a chosen date range, as either mileage or
 * hours of use. onCreate reads the tracker id and mode from the Intent extras, defaults the range
 * to the last seven days and loads the selected data through JourneyHistoryService. The nested
 * DatePickerFragment edits either end of the range by writing back into the activity's label and
 * its sDate or eDate field. A changed range takes effect only when Show History triggers a reload.
 * Each load replaces the RecyclerView's adaptor with one built from the response body.
 */
package com.velsafen.velsafen.GUI.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.GUI.adaptors.JourneyHistoryAdaptor;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.JourneyHistory.Hours.HoursUsage;
import com.velsafen.velsafen.model.JourneyHistory.Mileage.Mileage;
import com.velsafen.velsafen.service.JourneyHistoryService;
import com.velsafen.velsafen.utilities.PHud;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JourneyHistory extends AppCompatActivity {
    @BindView(R.id.mActionBar_Title)
    TextView title;
    @BindView(R.id.JourneyHistory_StartDateLabel)
    TextView startDate;
    @BindView(R.id.JourneyHistory_EndDateLabel)
    TextView endDate;
    @BindView(R.id.JourneyHistory_RCView)
    RecyclerView rcView;

    @Inject
    JourneyHistoryService service;

    /**
     * The range bounds sent to the service. They are written here and by
     * DatePickerFragment.onDateSet, which is why they are package-visible.
     */
    Date sDate;
    Date eDate;

    /**
     * Decides which of the two load methods runs; onCreate overwrites it from the Intent.
     */
    private boolean isMileageJourney = true;
    private int trackerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_history);

        // With no extras at all, extras is null and this throws. A missing trackerID yields 0
        // instead of the -1 default. A missing isMileageHistory yields false, which selects hours
        // usage.
        Bundle extras = getIntent().getExtras();
        trackerId = extras.getInt("trackerID");
        isMileageJourney = extras.getBoolean("isMileageHistory");

        // Views must be bound before title, startDate and endDate are set below, and the service
        // injected before the first load.
        ButterKnife.bind(this);

        // inject the services
        ((PPPApp) getApplication()).getNetComponent().inject(this);

        title.setText("Journey History");

        // Both defaults keep the current time of day. With today as day D, the end label shows D
        // and the start label shows D minus seven days.
        Calendar calendar = Calendar.getInstance();
        // setup default end date = today
        Date date = calendar.getTime();
        // Labels use dd/MM/yyyy, the same pattern DatePickerFragment uses to parse them back, so
        // the two must stay in step.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        endDate.setText(format.format(date));
        eDate = date;

        // start date default = last 7 days
        calendar.add(Calendar.DATE, -7);

        date = calendar.getTime();
        startDate.setText(format.format(date));
        sDate = date;

        // The list starts empty until a load response replaces this adaptor.
        JourneyHistoryAdaptor adaptor = new JourneyHistoryAdaptor();
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(adaptor);

        // load the history for the selected type
        if(isMileageJourney){
            loadMileageHistory();
        }else{
            loadUsageHistory();
        }
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.JourneyHistory_StartDate)
    public void onStartDate(View view){
        // show the picker
        Bundle bundle = new Bundle();
        // dateType 0 tells DatePickerFragment to write the start date; the current label text sets
        // the picker's initial day.
        bundle.putInt("dateType", 0); // start date
        bundle.putString("dateAsText", startDate.getText().toString());

        JourneyHistory.DatePickerFragment newFragment = new JourneyHistory.DatePickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    @OnClick(R.id.JourneyHistory_EndDate)
    public void onEndDate(View view){
        // show the picker
        Bundle bundle = new Bundle();
        // dateType 1 sends the picked value to endDate and eDate instead.
        bundle.putInt("dateType", 1); // end date
        bundle.putString("dateAsText", endDate.getText().toString());

        JourneyHistory.DatePickerFragment newFragment = new JourneyHistory.DatePickerFragment();
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Picking dates only changes sDate and eDate; this click is what sends the new range to the
     * service.
     */
    @OnClick(R.id.JourneyHistory_ShowHistory)
    public void onShowHistory(View view){
        // get the start date and end date, and reload the data
        if(isMileageJourney){
            loadMileageHistory();
        }else{
            loadUsageHistory();
        }
    }

    public void loadMileageHistory(){
        // execute call
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String sd = df.format(sDate);
        String ed = df.format(eDate);

        // The HUD is dismissed in both callbacks, so it closes whether the call succeeds, returns
        // an error status or fails outright.
        final KProgressHUD hud = PHud.show(this);
        Call<Mileage> call = service.getMileageHistory(trackerId, sd, ed);
        call.enqueue(new Callback<Mileage>() {
            @Override
            public void onResponse(Call<Mileage> call, Response<Mileage> response) {
                if(hud != null && hud.isShowing()){
                    hud.dismiss();
                }

                if(response.isSuccessful()){
                    // A new adaptor replaces the list contents rather than updating the old one;
                    // notifyDataSetChanged then runs on that fresh adaptor.
                    rcView.setAdapter(new JourneyHistoryAdaptor(response.body()));
                    rcView.getAdapter().notifyDataSetChanged();
                }
                else{
                    // A non-success status leaves the previous list on screen and only shows a
                    // toast.
                    Toast.makeText(JourneyHistory.this,
                            "Unable to load journey data",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Mileage> call, Throwable t) {
                if(hud != null && hud.isShowing()){
                    hud.dismiss();
                }

                Toast.makeText(JourneyHistory.this,
                        "Unable to load journey data",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Same flow as loadMileageHistory, but it fetches HoursUsage and builds the adaptor from that
     * type.
     */
    public void loadUsageHistory(){
        // execute call
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String sd = df.format(sDate);
        String ed = df.format(eDate);

        final KProgressHUD hud = PHud.show(this);
        Call<HoursUsage> call = service.getHoursHistory(trackerId, sd, ed);
        call.enqueue(new Callback<HoursUsage>() {
            @Override
            public void onResponse(Call<HoursUsage> call, Response<HoursUsage> response) {
                if(hud != null && hud.isShowing()){
                    hud.dismiss();
                }

                if(response.isSuccessful()){
                    rcView.setAdapter(new JourneyHistoryAdaptor(response.body()));
                    rcView.getAdapter().notifyDataSetChanged();
                }
                else{
                    Toast.makeText(JourneyHistory.this,
                            "Unable to load journey data",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HoursUsage> call, Throwable t) {
                if(hud != null && hud.isShowing()){
                    hud.dismiss();
                }

                Toast.makeText(JourneyHistory.this,
                        "Unable to load journey data",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dialog that edits one end of the range. onDateSet casts getActivity to JourneyHistory, so
     * the dialog must be shown from that activity.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Hold the picker's initial values; month is zero-based, as Calendar returns it.
         */
        private int year;
        private int month;
        private int day;

        int dateType = 0; // start date - 0 or end date - 1
        String date;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker

            dateType = getArguments().getInt("dateType");
            date = getArguments().getString("dateAsText");

            Calendar c = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date myDate = new Date();

            // If the label text does not parse, myDate keeps the current date and the picker opens
            // on today.
            try {
                myDate = dateFormat.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            c.setTime(myDate);
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        @Override
        public void onDateSet(DatePicker view, int _year, int _month, int _day) {
            // Do something with the date chosen by the user
            if(dateType == 0){
                // start date
                Calendar c = Calendar.getInstance();
                // Calendar.set keeps the current time of day, so the stored Date carries the hour
                // of the pick. The month arrives zero-based from the picker, matching Calendar.
                c.set(_year, _month, _day);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                ((JourneyHistory) getActivity()).startDate.setText(format.format(c.getTime()));
                ((JourneyHistory) getActivity()).sDate = c.getTime();
            }else{
                // Any dateType other than 0 is treated as the end date.
                Calendar c = Calendar.getInstance();
                c.set(_year, _month, _day);
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                ((JourneyHistory) getActivity()).endDate.setText(format.format(c.getTime()));
                ((JourneyHistory) getActivity()).eDate = c.getTime();
            }
        }
    }
}
