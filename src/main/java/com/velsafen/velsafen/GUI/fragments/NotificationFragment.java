/*
 * Loads the account's notifications through the injected NotificationService each time the tab
 * resumes, and shows each one as a row with a message and a date. Each successful response builds
 * a new list adapter, which replaces the previous one. A failure only shows a toast and leaves the
 * old list in place. Both callbacks stop early once the fragment is detached, because the activity
 * needed for toasts and adapters may be gone.
 */
package com.velsafen.velsafen.GUI.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Notifications.Notification;
import com.velsafen.velsafen.model.Notifications.NotificationModel;
import com.velsafen.velsafen.service.NotificationService;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifications tab: lists the first page of the account's notifications, message and date.
 */
public class NotificationFragment extends Fragment {

    @Inject
    NotificationService notificationService;

    private ListView mListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ((PPPApp) getActivity().getApplication()).getNetComponent().inject(this);

        // Kept in a field so the async callback can set its adapter. A recreated view runs this
        // lookup again.
        mListView = view.findViewById(R.id.notification_list);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreateView means that returning to the activity
        // refreshes the list.
        loadNotifications();
    }

    private void loadNotifications() {
        Call<NotificationModel> call = notificationService.getNotifications();
        call.enqueue(new Callback<NotificationModel>() {
            @Override
            public void onResponse(Call<NotificationModel> call, Response<NotificationModel> response) {
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // ArrayAdapter fills row_notification_message with each item's toString. The
                    // override below then sets the message over it and fills in the date, so the
                    // toString text is never seen.
                    mListView.setAdapter(new ArrayAdapter<Notification>(getActivity(), R.layout.row_notification, R.id.row_notification_message, response.body().getNotifications()) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View row = super.getView(position, convertView, parent);
                            Notification n = getItem(position);
                            ((TextView) row.findViewById(R.id.row_notification_message)).setText(n.getMessage());
                            ((TextView) row.findViewById(R.id.row_notification_date)).setText(String.valueOf(n.getDate()));
                            return row;
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "Unable to load notifications", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<NotificationModel> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "An error occurred while trying to load notifications", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
