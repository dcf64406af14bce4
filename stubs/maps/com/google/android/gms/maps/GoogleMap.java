/*
 * Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK). The real map renderer needs
 * Google Play services on a device, which no host here has. This plain map keeps what the app draws
 * on it (markers, circles, polylines), its camera, map type, my-location flag, UiSettings and the
 * listeners the app registers; SupportMapFragment's view draws it. Camera moves take effect at once
 * and then call the camera-idle listener. The getters not in the real API (getMarkers, getCircles,
 * getPolylines, getCameraBounds, get...Listener) let tests observe the map and fire taps.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float cameraZoom = MIN_ZOOM;
    private LatLngBounds cameraBounds;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraIdleListener onCameraIdleListener;

    /** view is the map's view: it is redrawn on every change and its size fits bounds moves. */
    GoogleMap(View view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, view);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles, view);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            cameraBounds = update.bounds;
            cameraTarget = update.bounds.getCenter();
            // The zoom is fitted only once the view has a size; before that it stays as it was.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                double spanX = worldX(update.bounds.northeast.longitude) - worldX(update.bounds.southwest.longitude);
                double spanY = worldY(update.bounds.southwest.latitude) - worldY(update.bounds.northeast.latitude);
                double fitX = Math.max(1, view.getWidth() - 2 * update.padding) / spanX;
                double fitY = Math.max(1, view.getHeight() - 2 * update.padding) / spanY;
                cameraZoom = clampZoom(Math.log(Math.min(fitX, fitY)) / Math.log(2));
            }
        } else {
            cameraBounds = null;
            cameraTarget = update.target;
            cameraZoom = clampZoom(update.zoom);
        }
        view.invalidate();
        // Called before moveCamera returns; the SDK calls it later, once the camera has stopped
        // moving.
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    /** Moves at once, like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return new CameraPosition(cameraTarget, cameraZoom);
    }

    /** The box of the last newLatLngBounds move, or null when the last move was to a target. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only stored: there is no permission check and no location dot is drawn, while the SDK
        // throws SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        // The stub's view never calls this or the marker listener on touches; only code that
        // fetches the listener through the getters can fire it.
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return onMarkerClickListener;
    }

    public OnCameraIdleListener getOnCameraIdleListener() {
        return onCameraIdleListener;
    }

    /** Markers on the map, in the order added (read-only view). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Circle> getCircles() {
        return Collections.unmodifiableList(circles);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    private static float clampZoom(double zoom) {
        return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Web Mercator x of a longitude, in pixels of a 256-pixel world (zoom 0). */
    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    /** Web Mercator y of a latitude, in pixels of a 256-pixel world (zoom 0). */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }
}
