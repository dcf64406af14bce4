/*
 * Shows the unusual-hour alerts list in a RecyclerView fed by an UnusualHourAdapter, and turns the
 * action bar's done button into an Add Alert button that opens AddUnusualHourAlert.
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

import com.velsafen.velsafen.GUI.adaptors.UnusualHourAdapter;
import com.velsafen.velsafen.R;

public class UnusualHourAlerts extends AppCompatActivity {
    @BindView(R.id.mActionBar_Title)
    TextView _Title;
    @BindView(R.id.myActionBar_DoneBtn)
    Button _AddAlerts;
    @BindView(R.id.UnusualHours_RcView)
    RecyclerView rcView;

    UnusualHourAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it; the fields stay null until bind returns.
        setContentView(R.layout.activity_unusual_hour_alerts);

        ButterKnife.bind(this);
        _Title.setText("Unusual Hour Alerts");
        _AddAlerts.setVisibility(View.VISIBLE);
        _AddAlerts.setText("Add Alert");

        adapter = new UnusualHourAdapter(this);
        // The RecyclerView needs a layout manager before it can lay out the adapter's rows.
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(adapter);
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void addAlerts(View view){
        Intent addUH = new Intent(view.getContext(), AddUnusualHourAlert.class);
        addUH.putExtra("landmarkid", 0);

        view.getContext().startActivity(addUH);
        // This screen finishes right after starting the add screen, so it is not left beneath it
        // on the back stack.
        finish();
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View view){
        finish();
    }
}
