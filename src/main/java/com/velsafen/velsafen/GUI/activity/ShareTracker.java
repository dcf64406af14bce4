/*
 * A screen that manages which email addresses an account shares its trackers with. onCreate binds
 * the views, injects ShareTrackerService, shows an adaptor over an initial placeholder model, and
 * starts loadData. The response then replaces the model, sets loaded and rebinds the list. onAdd
 * appends a new share entry holding unselected copies of the account's trackers, and onSave sends
 * the whole share list through update, finishing on success. The loaded flag gates both onAdd and
 * onSave. onBack also clears the static SelectionDataHolder.trackers.
 */
package com.velsafen.velsafen.GUI.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsafen.velsafen.GUI.adaptors.ShareTrackerAdaptor;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;
import com.velsafen.velsafen.model.ShareTracker.GetByAccount;
import com.velsafen.velsafen.model.ShareTracker.ShareList;
import com.velsafen.velsafen.service.ShareTrackerService;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareTracker extends AppCompatActivity {
    @BindView(R.id.mActionBar_Title)
    TextView Title;

    @BindView(R.id.myActionBar_DoneBtn)
    Button Save;

    @BindView(R.id.ShareTracker_EmailText)
    EditText _EmailAddress;

    @BindView(R.id.ShareTracker_RcView)
    RecyclerView rcView;

    @Inject
    ShareTrackerService shareTrackerService;

    ShareTrackerAdaptor adaptor;
    /**
     * Placeholder model until loadData succeeds. Its list is what the first adaptor shows.
     */
    GetByAccount model = new GetByAccount();
    /**
     * Set once loadData has brought the account's shares. Until then nothing is added or sent, so
     * a save cannot replace them with the empty initial list.
     */
    private boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_tracker);
        ButterKnife.bind(this);

        ((PPPApp)getApplication()).getNetComponent().inject(this);

        // This adaptor wraps the placeholder's list; loadData later installs a new adaptor over
        // the fetched list.
        adaptor = new ShareTrackerAdaptor(model.getShareList());
        rcView.setLayoutManager(new LinearLayoutManager(this));
        rcView.setAdapter(adaptor);

        Title.setText("Share Tracker");
        // The action bar's Done button is shown here and serves as Save, wired to onSave.
        Save.setVisibility(View.VISIBLE);

        // The request is asynchronous, so onCreate returns before any data has arrived.
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows each time the screen returns to the foreground.
        rcView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        rcView.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.ShareTracker_AddEmail)
    public void onAdd(View v){
        // Taps that come before the data has loaded are ignored silently.
        if(adaptor != null && loaded) {
            String email = _EmailAddress.getText().toString();

            // Same rule as the password-reset screen: empty or pattern-failing input shows an
            // error and adds nothing.
            if(email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches())
            {
                _EmailAddress.setError("enter a valid email address");
                return;
            }
            ShareList shareEntry = new ShareList();

            shareEntry.setShareEmail(email);
            // A new share entry starts with its own copies of the account's trackers, none
            // selected, and a selected count of 0.
            List<Tracker> trackers = new ArrayList<>();
            for (Tracker t : model.getUserTrackers())
                trackers.add(t.unselectedCopy());
            shareEntry.setTrackers(trackers);
            shareEntry.setSelectedTrackerCount(0);

            model.getShareList().add(shareEntry);

            // Clears the field so the next address can be typed.
            _EmailAddress.setText("");

            // Installs a fresh adaptor over the same list, then forces a full redraw so the new
            // entry appears.
            rcView.setAdapter(new ShareTrackerAdaptor(model.getShareList()));
            rcView.getAdapter().notifyDataSetChanged();
        }
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v){
        // Clears the shared static selection so it is not left set after this screen closes.
        SelectionDataHolder.trackers = null;
        finish();
    }

    private void loadData() {
        // Fetches the account's current share list and trackers.
        Call<GetByAccount> call = shareTrackerService.getByAccount();
        call.enqueue(new Callback<GetByAccount>() {
            @Override
            public void onResponse(Call<GetByAccount> call, Response<GetByAccount> response) {
                if(response.isSuccessful()) {
                    // Replaces the whole model. onAdd adds nothing before this response arrives.
                    model = response.body();
                    // Set only after model holds the response, so onAdd and onSave never work on
                    // the placeholder.
                    loaded = true;

                    // A new adaptor is needed because the old one wraps the replaced placeholder's
                    // list.
                    rcView.setAdapter(new ShareTrackerAdaptor(model.getShareList()));
                    rcView.getAdapter().notifyDataSetChanged();
                }
                else
                    Toast.makeText(ShareTracker.this, "Unable to retrieve share tracker information", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<GetByAccount> call, Throwable t) {
                Toast.makeText(ShareTracker.this, "An error occurred while trying to retrieve share tracker information", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void onSave(View v){
        // A save before loading finishes does nothing and shows no message.
        if (!loaded) {
            return;
        }
        // Sends the full list, including entries added on this screen, not only the changes.
        Call<ResponseBody> call = shareTrackerService.update(model.getShareList());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    Toast.makeText(ShareTracker.this, "Account sharing updated successfully", Toast.LENGTH_SHORT).show();
                    // Finishes only on success; after an error the edits stay on screen for
                    // another save.
                    finish();
                }
                else
                    Toast.makeText(ShareTracker.this, "Unable to update account sharing", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(ShareTracker.this, "An error occurred while trying to update account sharing", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
