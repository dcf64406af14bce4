/*
 * Shows one journey's path on a Google map. onCreate injects JourneyHistoryService, reads
 * journeyId from the Intent and asks the map fragment for its map. onMapReady stores the map and
 * starts loadJourneyData, so no request is made before the map exists. setupViews draws the
 * response list as one marker per point and a red line through the points in list order, then
 * moves the camera to fit them all.
 */
package com.velsafen.velsafen.GUI.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.JourneyHistory.JourneyMap.Journey;
import com.velsafen.velsafen.service.JourneyHistoryService;
import com.velsafen.velsafen.utilities.PHud;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JourneyHistoryMap extends AppCompatActivity implements OnMapReadyCallback{
    @BindView(R.id.mActionBar_Title)
    TextView title;

    @Inject
    JourneyHistoryService service;

    /**
     * Set only in onMapReady; setupViews depends on it and is reached only through the load that
     * onMapReady starts.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;

    int journeyId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_history_map);

        ButterKnife.bind(this);

        ((PPPApp) getApplication()).getNetComponent().inject(this);

        // -1 marks a missing extra; loadJourneyData then skips the request and the map stays
        // blank.
        journeyId = getIntent().getIntExtra("journeyId", -1);

        title.setText("Journey History");

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // With no fragment under R.id.map the map never becomes ready, so nothing is loaded.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v){
        finish();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // initialize the map
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(true);

        loadJourneyData();
    }

    public void setupViews(List<Journey> data){
        // remove all the previous markers
        mMap.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        PolylineOptions line = new PolylineOptions();

        for(Journey j : data){
            LatLng location =
                    new LatLng(j.getLatitude(), j.getLongitude());

            // Start and end points get blue pins and every other point gets a red one; all pins
            // share the same anchor.
            if(j.getIsJourneyStart() || j.getIsJourneyEnd()){
                mMap.addMarker(new MarkerOptions().position(location)
                        .title(j.getDisplayDate())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_blue)).anchor(0.25f, 0.91f));
            }else{
                mMap.addMarker(new MarkerOptions().position(location)
                        .title(j.getDisplayDate())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_red)).anchor(0.25f, 0.91f));
            }

            // Points join the line in response order, so the drawn path follows the list sequence
            // as returned.
            line.add(location);
            builder.include(location);
        }

        // LatLngBounds.Builder.build throws IllegalStateException when no point was included, so
        // an empty journey list leaves the map empty.
        if (data.isEmpty()) {
            return;
        }
        LatLngBounds bounds = builder.build();
        // Padding is in pixels around the fitted bounds; for a single point the bounds shrink to
        // that point.
        int padding = 150;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);

        line.width(10).color(Color.RED);
        mMap.addPolyline(line);
        mMap.animateCamera(cameraUpdate);
    }

    public void loadJourneyData() {
        // Without a journey id, no HUD is shown and no call is made.
        if(journeyId != -1){
            final KProgressHUD hud = PHud.show(this);
            Call<List<Journey>> call =
                    service.getJourneyPath(journeyId);

            call.enqueue(new Callback<List<Journey>>() {
                @Override
                public void onResponse(Call<List<Journey>> call, Response<List<Journey>> response) {
                    // The HUD closes before either outcome is handled, so the map drawing or the
                    // toast appears without it.
                    if(hud != null && hud.isShowing()){
                        hud.dismiss();
                    }
                    if(response.isSuccessful()){
                        // setup the map
                        setupViews(response.body());
                    }else{
                        Toast.makeText(JourneyHistoryMap.this,
                                "Unable to load journey data",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<List<Journey>> call, Throwable t) {
                    if(hud != null && hud.isShowing()){
                        hud.dismiss();
                    }
                    // Transport failures get a different message from error responses, so the two
                    // cases can be told apart on screen.
                    Toast.makeText(JourneyHistoryMap.this,
                            "An error occurred while trying to load journey data",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
