package com.velsafen.velsafen.GUI.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.GUI.activity.JourneyHistory;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.TrackerSettings;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Landmarks.GetLandmarkData.LandmarkDataModel;
import com.velsafen.velsafen.model.Trackers.Markers.MyMarker;
import com.velsafen.velsafen.model.Trackers.TrackerDTO.TrackerDTO;
import com.velsafen.velsafen.service.LandmarkService;
import com.velsafen.velsafen.service.TrackerService;
import com.velsafen.velsafen.utilities.IconHelper;
import com.velsafen.velsafen.utilities.MarkerItem;
import com.velsafen.velsafen.utilities.PHud;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Map tab that shows tracker pins in clusters, landmark circles and an info window for one
 * tracker. The map, cluster manager and services are all null until onViewCreated and onMapReady
 * have run.
 */
public class MapsFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Taken from MainActivity.mContext in onViewCreated and used for the cluster manager, the
     * renderer and the popup menu.
     */
    Context mContext;
    private GoogleMap mMap;
    /**
     * Camera move that frames every tracker from the last non-empty marker load. It stays null
     * until that load happens, so reset zoom does nothing before then.
     */
    private CameraUpdate cameraUpdate;
    private ClusterManager<MarkerItem> mClusterManager;

    // ID of the tracker whose info should be displayed when this fragment becomes visible (-1 for none)
    public static int trackerIdToShow = -1;

    /**
     * Stays true until onMapReady has done the first load, so onResume does not touch mMap or
     * mClusterManager while they are still null.
     */
    private boolean firstRun = true;
    /**
     * Circles currently drawn on the map, kept so clearLandmarks can remove them before a new set
     * is drawn.
     */
    private List<Circle> circleList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each non-empty marker response, then handed to the cluster manager
     * in one batch.
     */
    private List<MarkerItem> markerList = new ArrayList<>();

    @BindView(R.id.maps_infoWindow) LinearLayout infoWindow;
    @BindView(R.id.mapIW_MoreOptions) LinearLayout iwMoreOptions;
    @BindView(R.id.mapIW_TrackerIcon) ImageView iwTrackerIcon;
    @BindView(R.id.mapIW_trackerName) TextView iwTrackerName;
    @BindView(R.id.mapIW_trackerStatus) TextView iwTrackerStatus;
    @BindView(R.id.mapIW_batteryLevel) TextView iwTrackerBatteryLevel;
    @BindView(R.id.mapIW_trip1Value) TextView iwTrackerTrip1Value;
    @BindView(R.id.mapIW_trip1Interval) TextView iwTrackerTrip1Interval;
    @BindView(R.id.mapIW_trip2Value) TextView iwTrackerTrip2Value;
    @BindView(R.id.mapIW_trip2Interval) TextView iwTrackerTrip2Interval;
    @BindView(R.id.mapIW_TrackerOdometer) TextView iwOdometerValue;
    @BindView(R.id.mapIW_TrackerOdometerLayout) LinearLayout iwOdometerLayout;

    /**
     * Mirrors the info window's visibility. It is set alongside every setVisibility call on the
     * window.
     */
    private boolean infoWindowVisible = false;

    @Inject
    TrackerService trackerService;
    @Inject
    LandmarkService landmarkService;


    /**
     * The base constructor reads mMap and mClusterManager, so this can only be created after
     * onMapReady has assigned both.
     */
    private class MarkerRenderer extends DefaultClusterRenderer<MarkerItem> {

        public MarkerRenderer(){
            super(mContext, mMap, mClusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(MarkerItem marker, MarkerOptions markerOptions) {
            // Each pin uses its own drawable resource instead of the default marker.
            markerOptions.icon(BitmapDescriptorFactory.fromResource(marker.getIconID()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maps_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because the click handlers and the info window code use these
        // fields.
        ButterKnife.bind(this, view);
        // Inject in Dagger objects
        ((PPPApp) getActivity().getApplication()).getNetComponent().inject(this);
        mContext = MainActivity.mContext;
        // The map lives in a child fragment. getMapAsync calls onMapReady on this fragment once
        // the map exists.
        SupportMapFragment fragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (fragment != null) {
            fragment.getMapAsync(this);
        }

        RadioButton standardModeButton = view.findViewById(R.id.map_sc_standard_mode);
        // Starts with the standard toggle checked, to match the map's default normal type.
        standardModeButton.setChecked(true);
    }


    @Override
    public void onResume() {
        super.onResume();

        if (! firstRun) {
            // Whenever the user returns to the map, refresh the data
            getMarkers();
            getLandmarks();

            // If an infowindow was up and the user navigated away, make the info window go away
            infoWindow.setVisibility(View.INVISIBLE);
            infoWindowVisible = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Consumes the static id so the tracker is shown only once. The response writes into the
        // bound views and moves mMap, so this relies on both already existing.
        if (trackerIdToShow != -1) {
            // We have a tracker to display basic data on
            getTrackerDTO(trackerIdToShow);
            trackerIdToShow = -1;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Rotation is turned off so the map stays north-up.
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setIndoorLevelPickerEnabled(true);

        // The my-location layer needs ACCESS_FINE_LOCATION. Without it, a request is made with
        // code 0, and onRequestPermissionsResult finishes the job.
        if (checkPermission()) {
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            askPermission();
        }
        
        // Create a new custom ClusterManager
        mClusterManager = new ClusterManager<MarkerItem>(mContext, mMap);
        
        // Adds markers to the map
        getMarkers();
        getLandmarks();

        // From here on, onResume reloads markers and landmarks every time.
        firstRun = false;

        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Dismiss the info window
                infoWindow.setVisibility(View.INVISIBLE);
                infoWindowVisible = false;
            }
        });
    }

    @OnClick(R.id.map_sc_standard_mode)
    public void onStandardMapMode(View view) {
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }


    @OnClick(R.id.map_sc_satellite_mode)
    public void onSatelliteMapMode(View view) {
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    // *************************************************************
    //  Permission stuff for enabling 'My Location' on map
    // *************************************************************
    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void askPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 0:
                // grantResults is empty when the request is interrupted. The permission is checked
                // again before the layer is enabled.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && checkPermission()) {
                    mMap.setMyLocationEnabled(true);
                }
        }
    }

    // *************************************************************
    //  Getting Markers from API
    // *************************************************************
    public void getMarkers() {
        // The HUD is dismissed on both success and failure, so it is never left showing.
        final KProgressHUD hud = PHud.show(MainActivity.mContext);
        Call<List<MyMarker>> call = trackerService.getMarker();

        call.enqueue(new Callback<List<MyMarker>>() {
            @Override
            public void onResponse(Call<List<MyMarker>> call, Response<List<MyMarker>> response) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                // An error status has no body, and the markers already shown stay.
                if (!response.isSuccessful()) {
                    return;
                }

                // Because we keep loading the map over and over, we need to make sure
                // that we're starting off with a clean list of markers each time
                mClusterManager.clearItems();

                List<MyMarker> markers = response.body();
                // LatLngBounds.Builder.build() throws when no point was included, so bounds are
                // only built for a non-empty list.
                if (markers.size() != 0) {
                    if (markerList != null) {
                        markerList.clear();
                    }

                    // Need these variables to set the default scope of the map
                    // once we put all the Lat/Lng onto the map
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();

                    for (MyMarker m : markers) {
                        int iconID = IconHelper.getPinIconByName(m.getImageName());

                        // add the marker to the list of markers
                        markerList.add(
                                createMarkerItem(m.getCurrentLocation().getLatitude(),m.getCurrentLocation().getLongitude(),m.getId(),iconID)
                        );

                        // Add postion coordinates to builder
                        builder.include(
                                new LatLng(m.getCurrentLocation().getLatitude(), m.getCurrentLocation().getLongitude())
                        );
                    }
                    // Add the markers to the cluster manager
                    mClusterManager.addItems(markerList);

                    // This will handle where the map is centered and what zoom it's at, so that
                    // all user markers are in view upon first page load
                    LatLngBounds bounds = builder.build();
                    // Each load re-registers the listeners and the renderer, and animates to the
                    // new bounds.
                    setUpClusterer(bounds);
                }
            }

            @Override
            public void onFailure(Call<List<MyMarker>> call, Throwable t) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
            }
        });
    }

    // *************************************************************
    //  Getting Landmarks from API
    // *************************************************************
    public void getLandmarks() {
        Call<List<LandmarkDataModel>> call = landmarkService.getLandmarkData();

        call.enqueue(new Callback<List<LandmarkDataModel>>() {
            @Override
            public void onResponse(Call<List<LandmarkDataModel>> call, Response<List<LandmarkDataModel>> response) {
                // On failure or an error status nothing is cleared, so the previous circles stay on
                // the map.
                if (!response.isSuccessful()) {
                    return;
                }
                List<LandmarkDataModel> landmarks = response.body();
                // Since this will be called whenever we return to the map view, need to clear any previous
                // landmarks that may be displayed (could have been deleted since then etc)
                clearLandmarks();
                // Add the new landmarks to the map
                addLandmarkToMap(landmarks);
            }

            @Override
            public void onFailure(Call<List<LandmarkDataModel>> call, Throwable t) {

            }
        });
    }


    // *************************************************************
    //  Getting a Tracker from API
    // *************************************************************
    public void getTrackerDTO(int trackerId) {
        Call<TrackerDTO> call = trackerService.getTracker(trackerId);
        call.enqueue(new Callback<TrackerDTO>() {
            @Override
            public void onResponse(Call<TrackerDTO> call, Response<TrackerDTO> response) {
                // An error status has no body, and no tracker is shown.
                if (!response.isSuccessful()) {
                    return;
                }
                TrackerDTO tracker = response.body();
                // Update the infowindow with the data for this tracker
                displayTrackerInfo(tracker);

                // If the tracker has a location, center the map on the tracker location and
                // zoom in a bit
                if (tracker.getHasLocation()) {
                    LatLng location = new LatLng(tracker.getCurrentLocation().getLatitude(), tracker.getCurrentLocation().getLongitude());

                    // zoom in on map so the name shows on map
                    CameraPosition cameraPosition = new CameraPosition.Builder()
                            .target(location)
                            .zoom(17)
                            .build();
                    mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                }
            }

            @Override
            public void onFailure(Call<TrackerDTO> call, Throwable t) {

            }
        });
    }



    /**
     * Fills and shows the info window for one tracker. The distance or hours totals must hold at
     * least two entries, because indexes 0 and 1 are read.
     */
    private void displayTrackerInfo(final TrackerDTO t) {
        iwTrackerName.setText(t.getName());
        iwTrackerStatus.setText(t.getStatus());
        iwTrackerBatteryLevel.setText(Integer.toString(t.getBatteryLevel()) + "%");

        // Pick the image for the tracker icon
        int iconResID;
        if (! t.getIsCustomImage()) {
            // Icon ids 0 to 5 map to the built-in drawables. Any other value falls back to the car
            // icon.
            switch (t.getIconId()) {
                case 0:
                    iconResID = R.drawable.ic_tracker_car;
                    break;
                case 1:
                    iconResID = R.drawable.ic_tracker_truck;
                    break;
                case 2:
                    iconResID = R.drawable.ic_tracker_moto;
                    break;
                case 3:
                    iconResID = R.drawable.ic_tracker_yacht;
                    break;
                case 4:
                    iconResID = R.drawable.ic_tracker_trailer;
                    break;
                case 5:
                    iconResID = R.drawable.ic_tracker_excavator;
                    break;
                default:
                    // If we don't know the value for some reason, default to car
                    iconResID = R.drawable.ic_tracker_car;
            }
            iwTrackerIcon.setImageResource(iconResID);
        } else {
            // The URL is the base and the file name joined as-is. The image is cropped to 180x180,
            // with the car drawable shown while it loads.
            String url = t.getImageUrl() + t.getImageName();
            Picasso.with(MainActivity.mContext)
                    .load(url)
                    .resize(180,180)
                    .centerCrop()
                    .placeholder(R.drawable.ic_tracker_car)
                    .into(iwTrackerIcon);
        }

        // Set the distance and trip totals information
        // Check if using distance or hours, then display accordingly (distance has odometer info)
        if (t.getShowMileageInformation()) {
            // Display mileage/distance information
            String t1Value = Integer.toString(t.getDistanceTotals().get(0).getUnits()) + " " + t.getDistanceTotals().get(0).getUnitText();
            String t1Interval = Integer.toString(t.getDistanceTotals().get(0).getInterval()) + " " + t.getDistanceTotals().get(0).getIntervalText();

            String t2Value = Integer.toString(t.getDistanceTotals().get(1).getUnits()) + " " + t.getDistanceTotals().get(1).getUnitText();
            String t2Interval = Integer.toString((t.getDistanceTotals().get(1).getInterval())) + " " +  t.getDistanceTotals().get(1).getIntervalText();

            iwTrackerTrip1Value.setText(t1Value);
            iwTrackerTrip1Interval.setText(t1Interval);
            iwTrackerTrip2Value.setText(t2Value);
            iwTrackerTrip2Interval.setText(t2Interval);

            // Now set the odometer information
            // Make it visible if it isn't already
            if ((t.getOdometerText() != null) && (!t.getOdometerText().isEmpty())) {
                iwOdometerLayout.setVisibility(View.VISIBLE);
                iwOdometerValue.setText(t.getOdometer() + " " + t.getOdometerText());
            } else {
                // Without odometer text the previous tracker's odometer is hidden.
                iwOdometerLayout.setVisibility(View.GONE);
            }
        } else {
            // Display hours information
            String t1Value = Integer.toString(t.getHoursTotals().get(0).getUnits()) + " " + t.getHoursTotals().get(0).getUnitText();
            String t1Interval = Integer.toString(t.getHoursTotals().get(0).getInterval()) + " " + t.getHoursTotals().get(0).getIntervalText();

            String t2Value = Integer.toString(t.getHoursTotals().get(1).getUnits()) + " " + t.getHoursTotals().get(1).getUnitText();
            String t2Interval = Integer.toString((t.getHoursTotals().get(1).getInterval())) + " " +  t.getHoursTotals().get(1).getIntervalText();

            iwTrackerTrip1Value.setText(t1Value);
            iwTrackerTrip1Interval.setText(t1Interval);
            iwTrackerTrip2Value.setText(t2Value);
            iwTrackerTrip2Interval.setText(t2Interval);

            // No getOdometer() for hours total display
            iwOdometerLayout.setVisibility(View.GONE);
        }

        // *************************************************************
        // Show a popup menu based on the "more info" button at the bottom of the infowindow
        // *************************************************************
        iwMoreOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(mContext, view);
                popup.getMenuInflater().inflate(R.menu.tracker_map_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch(item.getItemId()) {
                            case R.id.MapMenu_trackerSettings :
                                Intent trackerSettings = new Intent(mContext, TrackerSettings.class);
                                trackerSettings.putExtra("trackerID", t.getId());
                                mContext.startActivity(trackerSettings);
                                break;
                            case R.id.MapMenu_JourneyHistory :
                                Intent historyIntent = new Intent(mContext, JourneyHistory.class);
                                historyIntent.putExtra("trackerID", t.getId());

                                // Mileage history unless the device type is 5
                                boolean isMileage = true;
                                // Device type 5 opens the hours history. Every other type opens
                                // the mileage history.
                                if (t.getDeviceType().getDeviceTypeId() == 5) {
                                    isMileage = false;
                                }

                                // sending boolean over to decide miles or hours on the JourneyHistory screen
                                historyIntent.putExtra("isMileageHistory", isMileage);
                                mContext.startActivity(historyIntent);
                                break;

                            case R.id.MapMenu_ShareTracker :
                                mContext.startActivity(new Intent(mContext, ShareTracker.class));
                                break;

                            case R.id.MapMenu_GetDirections :
                                // Opens up google maps with directions
                                String uri = "http://maps.google.com/maps?f=d&hl=en&daddr=" + t.getCurrentLocation().getLatitude() + "," + t.getCurrentLocation().getLongitude();
                                Intent geoIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
                                // The chooser lets the user choose which app handles the
                                // directions link.
                                startActivity(Intent.createChooser(geoIntent, "Select an application"));
                                break;

                            default:
                                return true;
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });

        infoWindow.setVisibility(View.VISIBLE);
        infoWindowVisible = true;
    }

    private void setUpClusterer(LatLngBounds bounds) {
        // Camera idle events trigger re-clustering, and marker taps go through the cluster manager
        // to reach the item listener.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MarkerItem>() {
            @Override
            public boolean onClusterItemClick(MarkerItem myItem) {
                // Get information on this particular tracker from the TrackerDTO call
                getTrackerDTO(myItem.getTrackerID());
                // Returning false lets the map's default marker-click behaviour run as well.
                return false;
            }
        });

        /**
         * Render each marker with its own pin icon
         */
        mClusterManager.setRenderer(new MarkerRenderer());

        // This sets the bound space of the current map view
        int padding = 150;
        cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        mMap.animateCamera(cameraUpdate);
    }

    @OnClick(R.id.map_reset_zoom)
    public void onResetZoom(View view) {
        // cameraUpdate is only set after a non-empty marker load.
        if (cameraUpdate != null) {
            mMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * The offsets add up, so each point moves further than the one before. After i=3 the total
     * shift is (0+1+2+3)/60 = 0.1 degree, and after all ten it is 45/60 = 0.75 degree. All ten
     * items share id 3026.
     */
    private void addItems() {
        // Adds ten sample markers at increasing offsets to the cluster manager

        double lat = 51.514516;
        double lng = -0.127006;

        for (int i=0; i<10; i++){
            double offset = i / 60d;
            lat = lat + offset;
            lng = lng + offset;

            MarkerItem offsetItem = new MarkerItem(lat, lng, 3026, R.drawable.pin_car);
            mClusterManager.addItem(offsetItem);
        }
    }

    private MarkerItem createMarkerItem(double lat, double lng, int id, int icon) {
        return new MarkerItem(lat, lng, id, icon);
    }

    // *****************************************************
    //                   LANDMARK DETAILS
    // *****************************************************
    private void addLandmarkToMap(List<LandmarkDataModel> landmarks) {
        // The radius is in meters. The fill alpha of 18/255 keeps the circle mostly transparent.
        for (LandmarkDataModel l : landmarks) {
            LatLng location = new LatLng(l.getLocation().getLatitude(), l.getLocation().getLongitude());
            double radius = l.getRadiusMeters();
            circleList.add(
                    mMap.addCircle(new CircleOptions()
                            .center(location)
                            .radius(radius)
                            .strokeColor(Color.RED)
                            .strokeWidth(5)
                            .fillColor(Color.argb(18, 255, 10, 10)))
            );
        }
    }

    private void clearLandmarks() {
        // Remove the landmarks we're currently displaying, then create an empty circle list so we can
        // populate it with the landmarks from the new list call
        for (Circle c : circleList) {
            // Guards against null entries before remove().
            if (c != null) {
                c.remove();
            }
        }
        circleList.clear();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Once the fragment is stopped, remove the items from clusterManager
        if (mClusterManager != null) {
            // The pins are cleared here. The next onResume reloads them, because firstRun is
            // already false by then.
            mClusterManager.clearItems();
        }
    }
}
