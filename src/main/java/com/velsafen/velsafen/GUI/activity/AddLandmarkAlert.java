/*
 * Lets the user view and edit one landmark alert. onCreate reads the landmark id from the starting
 * intent and fetches the landmark through LandmarkService. On success it stores the landmark in
 * the static landmarkGetModel, hands its tracker and email lists to SelectionDataHolder, reveals
 * the hidden map and fills the views through setupViews. Name edits and the two switches write
 * straight into that model. A map tap opens LandmarkLocationPicker, whose OK result copies a new
 * position and radius into the model and redraws the circle. Save sends the whole model to update
 * and Delete removes it by id; each closes the screen only on a successful response.
 */
package com.velsafen.velsafen.GUI.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Landmarks.Get.LandmarkGetModel;
import com.velsafen.velsafen.model.Landmarks.Get.Tracker;
import com.velsafen.velsafen.service.LandmarkService;
import com.velsafen.velsafen.utilities.PHud;
import com.velsafen.velsafen.utilities.SelectionDataHolder;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddLandmarkAlert extends AppCompatActivity implements OnMapReadyCallback {
    /**
     * Set from the "landmarkid" intent extra in onCreate and used only for the initial get call;
     * Bundle.getInt gives 0 when that extra is absent.
     */
    private int landmarkId = 0;

    /**
     * Static, so it is shared by every instance of this screen. onCreate clears it, so it stays
     * null until the fetch in getLandmarkData succeeds, and the edit and save handlers do nothing
     * until then.
     */
    public static LandmarkGetModel landmarkGetModel;
    private GoogleMap mMap;
    /**
     * Position sent to the picker. It stays at (0, 0) until a model with a set location is loaded,
     * so an unset landmark opens the picker at that point with isSet false.
     */
    private LatLng location = new LatLng(0, 0);
    /**
     * Radius in miles, as shown in _Radius and sent to the picker; setupViews replaces the default
     * of 1 with the model's radius, or with 0 when the model has none.
     */
    private double landmarkRadius = 1;

    @BindView(R.id.mActionBar_Title)
    TextView _Title;

    @BindView(R.id.AddLandmark_LandmarkName)
    TextView _Name;

    @BindView(R.id.AddLandmark_Radius)
    TextView _Radius;

    @BindView(R.id.AddLandmark_NumOfTrackerSelected)
    TextView _trackersSelected;

    @BindView(R.id.AddLandmark_NumOfEmails)
    TextView _emailsSelected;

    @BindView(R.id.AddLandmark_AlertOnEntry)
    Switch _AlertOnEntry;

    @BindView(R.id.AddLandmark_AlertOnExit)
    Switch _AlertOnExit;

    @BindView(R.id.AddLandmark_DeleteLandmark)
    Button _DeleteLandmark;

    @BindView(R.id.myActionBar_DoneBtn)
    Button _SaveBtn;

    /**
     * The one circle drawn for the landmark; setUpLandmark removes it before adding a replacement,
     * so the map never shows more than one.
     */
    private Circle landmark;
    // meters per mile; the landmark radius is kept in miles
    private final double milesMultiplier = 1609.34;
    /**
     * Email and tracker selection share request code 90, and onActivityResult handles both alike
     * by only refreshing the views; only the picker's code 91 gets its own branch.
     */
    private final int EMAIL_SELECTION_INTENT = 90;
    private final int TRACKER_SELECTION_INTENT = 90;
    private final int LANDMARK_SELECTION_INTENT = 91;

    /**
     * Holds this activity so that the anonymous map-click listener, where this is the listener
     * itself, can build its Intent.
     */
    private Context mContext;

    @Inject
    LandmarkService landmarkService;

    /**
     * Kept as a field because the fetch callback makes the map visible only once landmark data has
     * arrived.
     */
    SupportMapFragment mapFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_landmark_alerts);
        // Views must be bound and landmarkService injected here, before getLandmarkData below uses
        // both.
        ButterKnife.bind(this);
        ((PPPApp) getApplication()).getNetComponent().inject(this);

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map loads asynchronously into onMapReady and stays hidden, so it cannot be
            // tapped before the landmark model exists.
            mapFragment.getMapAsync(this);
            mapFragment.getView().setVisibility(View.GONE);
        }

        // The starting intent must carry extras; otherwise getExtras() returns null and this line
        // throws.
        landmarkId = getIntent().getExtras().getInt("landmarkid");

        mContext = this;
        _Title.setText("Add Landmark");
        _SaveBtn.setText("Save");
        _SaveBtn.setVisibility(View.VISIBLE);
        // The static field may still hold the model of an earlier instance of this screen;
        // clearing it before the fetch keeps that stale model out of this screen's handlers.
        landmarkGetModel = null;
        getLandmarkData();
    }

    @OnClick(R.id.myActionBar_BackBtn)
    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // SelectionDataHolder is static as well, so the tracker and email lists published by the
        // fetch are dropped when this screen ends.
        SelectionDataHolder.trackers = null;
        SelectionDataHolder.emails = null;
    }

    @OnTextChanged(R.id.AddLandmark_LandmarkName)
    public void onNameChanged(CharSequence text) {
        // An empty name is never written back, so clearing the field keeps the last non-empty name
        // in the model. The setText in setupViews also lands here and rewrites the model's current
        // name.
        if (landmarkGetModel != null && text.toString() != null && !text.toString().isEmpty()) {
            landmarkGetModel.setName(text.toString());
        }
    }

    @OnCheckedChanged(R.id.AddLandmark_AlertOnEntry)
    public void setAlertOnEntry(boolean checked) {
        // Also reached when setupViews calls setChecked with a changed state, which writes the
        // model's own value back.
        if (landmarkGetModel != null)
            landmarkGetModel.setAlertOnEnter(checked);
    }

    @OnCheckedChanged(R.id.AddLandmark_AlertOnExit)
    public void setAlertOnExit(boolean checked) {
        if (landmarkGetModel != null)
            landmarkGetModel.setAlertOnExit(checked);
    }

    /**
     * Requires landmarkGetModel to be loaded, with non-null tracker, email and location members.
     * It runs again after each OK activity result, so the counts and the circle follow the model's
     * latest state.
     */
    public void setupViews() {
        _Name.setText(landmarkGetModel.getName());

        // A missing radius shows as 0.0. A radius of 2.5 miles shows as "2.5" and is later drawn
        // as a 4023.35 m circle.
        landmarkRadius = landmarkGetModel.getRadius() != null ? landmarkGetModel.getRadius() : 0;
        _Radius.setText(Double.toString(landmarkRadius));

        int trackersSelected = 0;
        // Counts only trackers flagged as selected: three trackers with two selected shows "2".
        // The email count below is the full list size.
        for(Tracker t : landmarkGetModel.getTrackers()) {
            if(t.getSelected())
                trackersSelected++;
        }
        _trackersSelected.setText(Integer.toString(trackersSelected));
        _emailsSelected.setText(Integer.toString(landmarkGetModel.getEmailAddresses().size()));

        // Only a set location draws the circle; otherwise location keeps its previous value and no
        // circle is added.
        if(landmarkGetModel.getLocation().getIsSet()) {
            location = new LatLng(landmarkGetModel.getLocation().getLatitude(), landmarkGetModel.getLocation().getLongitude());
            setUpLandmark(location);
        }

        _AlertOnEntry.setChecked(landmarkGetModel.getAlertOnEnter());
        _AlertOnExit.setChecked(landmarkGetModel.getAlertOnExit());

        // Id 0 marks a landmark not yet saved, as the save message also assumes, so Delete is
        // revealed only for a stored landmark; this code never hides it again.
        if(landmarkGetModel.getId() != 0) {
            _DeleteLandmark.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        // Any tap opens the picker with the current position, the radius and whether a location is
        // set. It reads landmarkGetModel, which has been loaded by then because the map only
        // becomes visible after a successful fetch.
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(mContext, LandmarkLocationPicker.class);
                if(landmarkGetModel.getLocation().getIsSet()) {
                    intent.putExtra("isSet", true);
                }
                else {
                    intent.putExtra("isSet", false);
                }

                intent.putExtra("lat", location.latitude);
                intent.putExtra("lng", location.longitude);
                intent.putExtra("radius", landmarkRadius);

                startActivityForResult(intent,LANDMARK_SELECTION_INTENT);

            }
        });

        // Returning true marks the click as handled, so the map skips its default marker behaviour
        // of centering on the marker and showing an info window.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    public void setUpLandmark(LatLng location) {
        // Nothing is drawn while mMap is still null, that is, before onMapReady has run.
        if (mMap != null) {
            if(landmark != null)
                landmark.remove();

            // The model's radius is in miles and the circle takes meters, so 1 mile becomes
            // 1609.34 m.
            landmark = mMap.addCircle(new CircleOptions()
                    .center(location)
                    .radius(landmarkRadius * milesMultiplier)
                    .strokeColor(Color.RED)
                    .strokeWidth(5)
                    .fillColor(Color.argb(40, 255, 10, 10)));

            // Centres the camera on the new circle at the zoom from getZoomLevel, so the whole
            // circle fits.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(landmark.getCenter(),  getZoomLevel(landmark)));
        }
    }

    // zoom level that keeps the circle, with some margin, inside the view
    public int getZoomLevel(Circle circle) {
        // Takes 16 minus log2 of (1.5 × radius / 500 m), then one less for margin. A 1609.34 m
        // circle gives 2414.01 / 500 = 4.83 and log2 ≈ 2.27, so (int) 13.73 = 13 and the result is
        // 12. A null circle gives 10. A zero radius makes the log negative infinity, so the cast
        // yields Integer.MAX_VALUE before the subtraction.
        int zoomLevel = 11;
        if (circle != null){
            double radius = circle.getRadius() + circle.getRadius() / 2;
            double scale = radius / 500;
            zoomLevel =(int) (16 - Math.log(scale) / Math.log(2));
        }
        return zoomLevel - 1;
    }

    @OnClick(R.id.AddLandmark_AddTrackers)
    public void addTracker(View v) {
        Intent intent = new Intent(mContext, TrackerSelector.class);
        startActivityForResult(intent, TRACKER_SELECTION_INTENT);
    }

    @OnClick(R.id.AddLandmark_AddEmails)
    public void addEmail(View v) {
        Intent intent = new Intent(mContext, EmailSelector.class);
        startActivityForResult(intent, EMAIL_SELECTION_INTENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results change nothing. Any OK result reruns setupViews, and only the picker's
        // result first copies its position and radius into the model and marks the location as
        // set.
        if (resultCode == RESULT_OK) {
            if (requestCode == LANDMARK_SELECTION_INTENT) {
                // getDouble yields 0.0 for a missing extra, so the picker must return all three
                // values.
                double lat = data.getExtras().getDouble("lat");
                double lng = data.getExtras().getDouble("lng");
                double radius = data.getExtras().getDouble("radius");

                landmarkGetModel.getLocation().setIsSet(true);
                landmarkGetModel.getLocation().setLatitude(lat);
                landmarkGetModel.getLocation().setLongitude(lng);
                landmarkGetModel.setRadius(radius);
            }

            setupViews();
        }
    }

    @OnClick(R.id.AddLandmark_DeleteLandmark)
    public void onDeleteLandmark(View v) {
        // Deletes by the loaded model's id. The screen closes only when the server reports
        // success; both failure paths only show a toast.
        Call<ResponseBody> call = landmarkService.delete(landmarkGetModel.getId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    Toast.makeText(AddLandmarkAlert.this, "landmark deleted", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else {
                    Toast.makeText(AddLandmarkAlert.this, "unable to landmark deleted", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AddLandmarkAlert.this, "an error occurred while trying to delete landmark", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void getLandmarkData() {
        // The progress HUD is shown before the request and dismissed first thing in both
        // callbacks, whatever the outcome.
        KProgressHUD hud = PHud.show(this);
        Call<LandmarkGetModel> call = landmarkService.get(landmarkId);
        // Retrofit on Android delivers these callbacks on the main thread, so they may touch views
        // directly.
        call.enqueue(new Callback<LandmarkGetModel>() {
            @Override
            public void onResponse(Call<LandmarkGetModel> call, Response<LandmarkGetModel> response) {
                if(hud != null) {
                    if(hud.isShowing()) {
                        hud.dismiss();
                    }
                }

                if(response != null && response.isSuccessful()) {
                    // The static model is set before the lists are published and setupViews runs,
                    // because both read it.
                    AddLandmarkAlert.landmarkGetModel = response.body();
                    // Revealing the map only now means that map taps, which read the model, cannot
                    // happen before it exists.
                    mapFragment.getView().setVisibility(View.VISIBLE);
                    SelectionDataHolder.trackers = landmarkGetModel.getTrackers();
                    SelectionDataHolder.emails = landmarkGetModel.getEmailAddresses();
                    setupViews();
                }
                else {
                    Toast.makeText(AddLandmarkAlert.this, "unable to retrieve landmark data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LandmarkGetModel> call, Throwable t) {
                if(hud != null) {
                    if(hud.isShowing()) {
                        hud.dismiss();
                    }
                }
                Toast.makeText(AddLandmarkAlert.this, "An error occurred while trying to retrieve landmark data", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.myActionBar_DoneBtn)
    public void onSave(View v) {
        // There is nothing to send until the fetch has filled the model.
        if (landmarkGetModel == null) {
            return;
        }
        // update is used for new and existing landmarks alike; the whole model is sent, with any
        // edits made through the handlers above.
        Call<ResponseBody> call = landmarkService.update(landmarkGetModel);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()) {
                    // Id 0 means the landmark was new, giving "landmark saved"; any other id gives
                    // "landmark updated".
                    String savedText = (landmarkGetModel.getId() == 0 ? "landmark saved" : "landmark updated");

                    Toast.makeText(AddLandmarkAlert.this, savedText, Toast.LENGTH_SHORT).show();
                    // Only a saved landmark closes the screen; otherwise the edits stay for
                    // another try.
                    finish();
                }
                else {
                    Toast.makeText(AddLandmarkAlert.this, "unable to save landmark", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(AddLandmarkAlert.this, "an error occurred", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
