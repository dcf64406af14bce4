/*
 * Lets the user place a circular landmark on a Google Map and returns its centre and its radius in
 * miles to the caller. The starting centre, radius and isSet flag come from intent extras. The
 * centre then changes through postcode search, map taps or marker taps, and the radius through the
 * seek bar; each path ends in setUpLandmark, which redraws the single circle and zooms to it. The
 * map arrives asynchronously, so nothing is drawn until onMapReady sets mMap. onSave hands lat,
 * lng and radius back with RESULT_OK.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Trackers.Markers.MyMarker;
import com.velsafen.velsafen.service.TrackerService;
import com.velsafen.velsafen.utilities.PermissionsHelper;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LandmarkLocationPicker extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    @BindView(R.id.mActionBar_Title)
    TextView _Title;
    @BindView(R.id.myActionBar_DoneBtn)
    Button _Save;


    @BindView(R.id.Radius)
    TextView _Radius;

    /**
     * Null until onMapReady runs, and setUpLandmark checks for that before drawing.
     */
    private GoogleMap mMap;
    private SupportMapFragment mapFragment;

    /**
     * Centre of the landmark: it starts from the extras, is replaced by every search hit, map tap
     * and marker tap, and is read by onSave.
     */
    private LatLng location;
    /**
     * Radius in miles, which setUpLandmark multiplies by milesMultiplier to get metres for the
     * circle.
     */
    private double landmarkRadius = 0.0;
    /**
     * Metres per mile, so a 0.5 mile radius becomes a circle of 804.67 m.
     */
    private final double milesMultiplier = 1609.34;

    SearchView searchView;
    SeekBar seekBar;

    /**
     * Read in onMapReady to choose between drawing the passed landmark at once and only moving the
     * camera to the device's last known position.
     */
    private boolean isSet = false;
    private boolean hasUserLocation = false;

    /**
     * The one circle on the map, kept so setUpLandmark can remove it before drawing the next.
     */
    private Circle landmark;

    @Inject
    TrackerService service;


    //region OnCreate / OnResume
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landmark_location_picker);
        ButterKnife.bind(this);

        ((PPPApp) getApplication()).getNetComponent().inject(this);

        // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates put the starting
        // centre at 0,0.
        Double lat = getIntent().getExtras().getDouble("lat");
        Double lng = getIntent().getExtras().getDouble("lng");


        location = new LatLng(lat, lng);

        // A missing radius likewise reads as 0.0, and this value stays in effect until the seek
        // bar moves.
        landmarkRadius = getIntent().getExtras().getDouble("radius");
        isSet = getIntent().getExtras().getBoolean("isSet");

        hasUserLocation = PermissionsHelper.checkLocationPermission(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync calls onMapReady later, and until then mMap remains null.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        _Title.setText("Set Landmark");
        _Save.setVisibility(View.VISIBLE);

        _Radius.setText(Double.toString(landmarkRadius));

        searchView = findViewById(R.id.landmarkpicker_search_postcode);
        seekBar = findViewById(R.id.landmarkpicker_seek_bar);

        // The seek bar listener is attached only in onResume, so this call does not fire
        // onProgressChanged and the radius from the extras is kept.
        seekBar.setProgress(1);

    }

    @Override
    protected void onResume(){
        super.onResume();

        // Listeners are attached in onResume, so each resume registers them again, replacing the
        // previous ones.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                Geocoder geocoder = new Geocoder(LandmarkLocationPicker.this);
                List<Address> addresses = null;
                try {
                    // Only the first match is used; on IOException the location stays as it was.
                    addresses = geocoder.getFromLocationName(query, 1);

                    // A null or empty result shows a toast and leaves location and the circle
                    // unchanged.
                    if(addresses == null || addresses.isEmpty()) {
                        Toast.makeText(LandmarkLocationPicker.this, "Unable to find any matches for the given postcode.", Toast.LENGTH_LONG).show();
                    } else {
                        Address address = addresses.get(0);
                        LandmarkLocationPicker.this.location = new LatLng(address.getLatitude(), address.getLongitude());
                        setUpLandmark(LandmarkLocationPicker.this.location);
                    }
                } catch (IOException e) {
                    Toast.makeText(LandmarkLocationPicker.this, "Unable to search for the postcode, please try again later.", Toast.LENGTH_LONG).show();
                }

                // Returning false lets the SearchView also run its default submit action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each step adds a quarter mile on top of 0.25; for example, progress 0 gives
                // 0.25, 1 gives 0.5 and 3 gives 1.0. The 1.0/4.0 keeps the arithmetic in doubles.
                landmarkRadius = 0.25 + 1.0/4.0 * seekBar.getProgress();
                // The circle is redrawn around the current centre with the new radius, and the
                // label then shows the same value.
                setUpLandmark(LandmarkLocationPicker.this.location);
                _Radius.setText(Double.toString(landmarkRadius));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    //endregion

    //region GoogleMaps
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // A tap anywhere on the map moves the landmark centre to that point.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                location = latLng;
                setUpLandmark(location);
            }
        });

        // Markers are fetched only here, after mMap is assigned, because the response callback
        // draws on mMap.
        mMap.setOnMarkerClickListener(this);

        // Markers are fetched once mMap exists and drawn onto it when the response arrives.
        setupMarkers();

        // The my-location layer requires the fine location permission, so it is enabled only when
        // that permission is granted.
        if(checkPermission()){
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
        }

        // Only an already set landmark is drawn; otherwise the camera goes to the last known
        // position at zoom 15 and no circle appears until the user picks a point.
        if(isSet) {
            setUpLandmark(location);
        } else {
            if(checkPermission()){
                LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                // With enabledOnly false, a provider may be chosen even if it is turned off, and
                // getLastKnownLocation can then return null, which the check below handles.
                String bestProvider = locationManager.getBestProvider(criteria, false);
                Location lastLocation = locationManager.getLastKnownLocation(bestProvider);

                if (lastLocation != null) {
                    LatLng center = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, 15));
                }
            }
        }
    }

    private boolean checkPermission(){
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // Add or edit landmark
    public void setUpLandmark(LatLng location){
        // Without a map nothing is drawn, but location and radius still change, so onSave returns
        // them.
        if (mMap != null){
            // if the landmark has already been set remove it
            if (landmark != null)
                landmark.remove();

            // add or redraw the landmark for the users view
            landmark = mMap.addCircle(new CircleOptions()
                    .center(location)
                    .radius( landmarkRadius * milesMultiplier )
                    .strokeColor(Color.RED)
                    .strokeWidth(5)
                    .fillColor(Color.argb(40, 255, 10, 10)));

            // The camera centres on the new circle at a zoom level sized to its radius.
            mMap.animateCamera( CameraUpdateFactory.newLatLngZoom(landmark.getCenter(), getZoomLevel(landmark)) );
        }
    }

    // Calculates zoom level for the landmark to be proportional
    public int getZoomLevel(Circle circle) {
        // Zoom 11 is used only when no circle is given.
        int zoomLevel =  11;
        if (circle != null){
            // The view is sized to 1.5 times the radius, and each doubling of it lowers the zoom
            // by one level. For 0.5 miles: 804.67 m gives 1207.0, scale 2.414, log2 1.27, and 16 -
            // 1.27 = 14.73, which truncates to 14. A zero radius makes the log negative infinity,
            // and the cast then yields Integer.MAX_VALUE.
            double radius = circle.getRadius() + circle.getRadius() / 2;
            double scale = radius / 500;
            zoomLevel =(int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel;
    }
    //endregion

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v){
        finish();
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void onSave(View v){
        Intent intent = new Intent();
        // The result uses the same keys as the incoming extras, so a caller can pass them straight
        // back in to reopen the picker.
        intent.putExtra("lat", location.latitude);
        intent.putExtra("lng", location.longitude);
        intent.putExtra("radius", landmarkRadius);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupMarkers(){
        // Retrofit's enqueue runs the request in the background and on Android delivers the
        // callback on the main thread, where drawing on mMap is allowed.
        Call<List<MyMarker>> call = service.getMarker();
        call.enqueue(new Callback<List<MyMarker>>() {
            @Override
            public void onResponse(Call<List<MyMarker>> call, Response<List<MyMarker>> response) {
                // Unsuccessful responses and failures add no markers and report nothing to the
                // user.
                if (response.isSuccessful()){
                    for(MyMarker m : response.body()){
                        // Each marker is drawn at its current location with the car pin, and the
                        // returned Marker objects are not kept.
                        LatLng position = new LatLng(m.getCurrentLocation().getLatitude(), m.getCurrentLocation().getLongitude());
                        mMap.addMarker(new MarkerOptions().position(position).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_car)));
                    }

                }
            }

            @Override
            public void onFailure(Call<List<MyMarker>> call, Throwable t) {

            }
        });


    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Tapping a marker centres the landmark on it. Returning true consumes the event, so the
        // map skips its default info window and camera move.
        location = marker.getPosition();
        setUpLandmark(location);
        return true;
    }
}
