/*
 * A screen listing trackers that the user can select. The adaptor is built with this activity as
 * its click listener, so a tap on an item comes back through onItemClicked and toggles that row.
 * The select-all checkbox either selects every item or clears the selection. Both Back and Done
 * finish with RESULT_OK and an empty Intent, so the result carries no data.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.velsafen.velsafen.GUI.adaptors.TrackerSelectorAdaptor;
import com.velsafen.velsafen.R;

public class TrackerSelector extends AppCompatActivity implements TrackerSelectorAdaptor.ViewHolder.ClickListener {
    private TrackerSelectorAdaptor adaptor;

    @BindView(R.id.mActionBar_Title)
    TextView _Title;

    @BindView(R.id.myActionBar_DoneBtn)
    Button _DoneBtn;

    @BindView(R.id.TrackerSelector_SelectAll)
    CheckBox _SelectAll;

    @BindView(R.id.trackerSelectorList)
    RecyclerView rcView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_selector);
        ButterKnife.bind(this);

        // Passing this registers onItemClicked as the adaptor's item-click callback.
        adaptor = new TrackerSelectorAdaptor(this);

        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(adaptor);

        _Title.setText("Select Trackers");
        _DoneBtn.setVisibility(View.VISIBLE);
        _DoneBtn.setText("Done");
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(){
        // Back reports RESULT_OK just as Done does, so the caller cannot tell the two apart.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnCheckedChanged(R.id.TrackerSelector_SelectAll)
    public void onSelectall(boolean isChecked){
        // Unchecking calls clearSelection, which does not restore picks made before select-all was
        // checked.
        if(isChecked)
            adaptor.selectAllItems();
        else
            adaptor.clearSelection();
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void onDone(){
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onItemClicked(int position) {
        // The adaptor receives the position and keeps the selection state itself.
        adaptor.toggleSelection(position);
    }
}
