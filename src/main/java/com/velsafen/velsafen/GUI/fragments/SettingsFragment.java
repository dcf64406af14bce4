/*
 * Shows and edits the account settings. loadAccount fetches the account through AccountService
 * each time the tab resumes or becomes visible. It fills in the email and both notification
 * switches, and publishes the landmark and unusual-hour lists through SelectionDataHolder's static
 * fields. Tapping a switch sends a flip request, and the switch is then set to match the reply.
 * The other taps open screens, send a friend recommendation, or log out by removing the stored
 * token and starting Login in a fresh task.
 */
package com.velsafen.velsafen.GUI.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsafen.velsafen.GUI.activity.AboutPage;
import com.velsafen.velsafen.GUI.activity.ChangePassword;
import com.velsafen.velsafen.GUI.activity.LandmarkAlert;
import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.UnusualHourAlerts;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Accounts.AccountModel;
import com.velsafen.velsafen.modules.NetModule;
import com.velsafen.velsafen.service.AccountService;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Settings tab: the account's email, its notification switches, and the way to alerts, sharing,
 * password change, the about page and logout.
 */
public class SettingsFragment extends Fragment {

    @BindView(R.id.settings_username)
    TextView _tvUsername;
    @BindView(R.id.settings_emailNotification)
    Switch _emailNotificationToogle;
    @BindView(R.id.settings_pushNotification)
    Switch _pushNotificationToogle;
    @BindView(R.id.tv_settings_changePassword)
    TextView _tvChangePassword;

    @Inject
    AccountService accountService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setUserVisibleHint can arrive before the views are bound and the service is injected,
        // which is why it loads only when the fragment is already resumed.
        ButterKnife.bind(this, view);
        ((PPPApp) getActivity().getApplication()).getNetComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from the alert screens, so their lists follow saves and deletions.
        loadAccount();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab that is already resumed is not resumed again when it is shown.
        if (isVisibleToUser && isResumed()) {
            loadAccount();
        }
    }

    private void loadAccount() {
        Call<AccountModel> call = accountService.getAccount();
        call.enqueue(new Callback<AccountModel>() {
            @Override
            public void onResponse(Call<AccountModel> call, Response<AccountModel> response) {
                // When the fragment is detached nothing is updated, SelectionDataHolder included,
                // because the bound views and activity may be gone.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    AccountModel account = response.body();
                    _tvUsername.setText(account.getEmail());
                    // Calling setChecked from code does not fire the OnClick handlers, so loading
                    // never sends a flip request.
                    _emailNotificationToogle.setChecked(account.getEmailNotifications());
                    _pushNotificationToogle.setChecked(account.getPushNotifications());

                    // read by the landmark and unusual hour alert lists
                    SelectionDataHolder.landmarks = account.getLandmarks();
                    SelectionDataHolder.unusualHours = account.getUnusualHours();
                } else {
                    Toast.makeText(getActivity(), "Unable to load account settings", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AccountModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "An error occurred while trying to load account settings", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.settings_emailNotification)
    public void toogleEmailNotification(View v) {
        // The click arrives after the switch has already flipped, and toogle relies on that to
        // work out the state before the tap.
        toogle(accountService.toogleEmailNotification(), _emailNotificationToogle);
    }

    @OnClick(R.id.settings_pushNotification)
    public void tooglePushNotification(View v) {
        toogle(accountService.tooglePushNotification(), _pushNotificationToogle);
    }

    /**
     * The switch has already flipped on the tap; it ends up showing the server's answer, or its
     * previous state when there is none.
     */
    private void toogle(Call<Boolean> call, final Switch toogle) {
        // For example, a switch that was off and is now on reads isChecked true, so previous is
        // false.
        final boolean previous = !toogle.isChecked();
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The server's boolean decides the final state, even if it differs from what
                    // the tap showed.
                    toogle.setChecked(response.body());
                } else {
                    toogle.setChecked(previous);
                    Toast.makeText(getActivity(), "Unable to change notification settings", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // A network failure also puts back the state from before the tap.
                toogle.setChecked(previous);
                Toast.makeText(getActivity(), "An error occurred while trying to change notification settings", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.tv_settings_changePassword)
    public void changePassword(View v) {
        startActivity(new Intent(getActivity(), ChangePassword.class));
    }

    /**
     * These alert screens use the lists that the last successful loadAccount published. When they
     * close, onResume here loads the account again.
     */
    @OnClick(R.id.tv_settings_landmarkAlerts)
    public void setOnLandmarkAlert(View v) {
        startActivity(new Intent(getActivity(), LandmarkAlert.class));
    }

    @OnClick(R.id.tv_settings_unusualHourAlerts)
    public void setOnUnusualHourAlerts(View v) {
        startActivity(new Intent(getActivity(), UnusualHourAlerts.class));
    }

    @OnClick(R.id.tv_settings_shareTracker)
    public void onShareTracker(View v) {
        startActivity(new Intent(getActivity(), ShareTracker.class));
    }

    @OnClick(R.id.tv_settings_about_page)
    public void viewAboutPage(View v) {
        startActivity(new Intent(getActivity(), AboutPage.class));
    }

    @OnClick(R.id.settings_recommend_a_friend)
    public void onClickRecommendAFriend(View v) {
        // The request takes no input, and only the response status decides which toast is shown.
        Call<ResponseBody> call = accountService.recommendFriend();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), "Your recommendation has been sent.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Unable to recommend a friend", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "An error occurred while trying to recommend a friend", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * apply changes the in-memory preferences at once and writes to disk later, so the next read
     * of the token already finds it gone.
     */
    @OnClick(R.id.settings_logout)
    public void logout(View v) {
        // Without the token every authenticated call is refused again.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit()
                .remove(NetModule.TOKEN)
                .apply();
        // NEW_TASK together with CLEAR_TASK removes MainActivity and everything else in the task,
        // so pressing back in Login cannot return to the signed-in screens.
        Intent intent = new Intent(getActivity(), Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }
}
