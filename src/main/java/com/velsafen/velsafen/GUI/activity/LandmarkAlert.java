/*
 * Shows landmark alerts in a vertical list backed by LandmarkAlertAdaptor and turns the action
 * bar's done button into an "Add Alert" action. Views are bound by ButterKnife in onCreate, so
 * texts and the adaptor are set only after binding. Adding an alert opens AddLandmarkAlert and
 * closes this screen.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsafen.velsafen.GUI.adaptors.LandmarkAlertAdaptor;
import com.velsafen.velsafen.R;

public class LandmarkAlert extends AppCompatActivity {

    @BindView(R.id.myActionBar_DoneBtn)
    Button _AddAlerts;
    @BindView(R.id.mActionBar_Title)
    TextView _Title;

    @BindView(R.id.LandmarkAlert_RCView)
    RecyclerView rcView;
    LandmarkAlertAdaptor adaptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landmark_alert);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        _Title.setText("Landmark Alerts");

        adaptor = new LandmarkAlertAdaptor(this);

        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(adaptor);

        _AddAlerts.setText("Add Alert");
        _AddAlerts.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void addAlerts(View v){
        Intent intent = new Intent(v.getContext(), AddLandmarkAlert.class);
        // Passes landmarkid 0 to AddLandmarkAlert, and finish() follows so this list is not left
        // beneath the new screen.
        intent.putExtra("landmarkid", 0);
        v.getContext().startActivity(intent);
        finish();
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v){ finish(); }
}
