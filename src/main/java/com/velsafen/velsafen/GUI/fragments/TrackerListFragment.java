/*
 * Shows the account's trackers in a vertical list and passes taps on to the host activity.
 * onAttach takes the activity as the listener. onCreateView injects the TrackerService and sets up
 * the RecyclerView. Every onResume then fetches the list asynchronously and replaces the adapter
 * with one built from the answer and the listener. Because onCreateView runs before onResume, the
 * service and the RecyclerView are always set when loadTrackers starts. An unsuccessful or failed
 * request only shows a short toast and leaves any earlier list on screen.
 */
package com.velsafen.velsafen.GUI.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velsafen.velsafen.GUI.adaptors.TrackerListRecyclerViewAdapter;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Trackers.GetTrackers.TrackerListModel;
import com.velsafen.velsafen.service.TrackerService;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trackers tab: lists the account's trackers. A tapped tracker is reported to the
 * {@link OnListFragmentInteractionListener}, which is the hosting activity.
 */
public class TrackerListFragment extends Fragment {

    /**
     * Filled by the NetComponent's inject call in onCreateView and null until then.
     */
    @Inject
    TrackerService trackerService;

    private OnListFragmentInteractionListener mListener;
    private RecyclerView mRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here, on attach, rather than later on
        // the first tap.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tracker_list, container, false);
        ((PPPApp) getActivity().getApplication()).getNetComponent().inject(this);

        // The list scrolls vertically and stays empty until loadTrackers sets an adapter.
        mRecyclerView = view.findViewById(R.id.tracker_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded whenever the tab comes back, so added and removed trackers show.
        loadTrackers();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment keeps no reference to the activity.
        mListener = null;
    }

    private void loadTrackers() {
        // Each load builds a fresh Call. enqueue runs it off the main thread, and Retrofit on
        // Android delivers the callback on the main thread, so the views can be touched there.
        Call<List<TrackerListModel>> call = trackerService.getTrackers();
        call.enqueue(new Callback<List<TrackerListModel>>() {
            @Override
            public void onResponse(Call<List<TrackerListModel>> call, Response<List<TrackerListModel>> response) {
                // The answer can arrive after the fragment has left its activity. getActivity
                // would then be null and the list is no longer shown, so the result is dropped.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    // A new adapter replaces the old one on every successful load, so the rows
                    // always match the latest answer.
                    mRecyclerView.setAdapter(new TrackerListRecyclerViewAdapter(response.body(), mListener));
                } else {
                    Toast.makeText(getActivity(), "Unable to load trackers", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<TrackerListModel>> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Reached on network or parsing failures. An HTTP error status goes to onResponse
                // instead.
                Toast.makeText(getActivity(), "An error occurred while trying to load trackers", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Implemented by the activity that hosts this fragment; called with the id of a tapped tracker
     * that has a location.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(int id);
    }
}
