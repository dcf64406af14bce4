/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK). The real fragment
 * needs Google Play services on a device, which no host here has. This support Fragment's view is a
 * plain View that owns a stand-in GoogleMap and draws it around the camera: circles, polylines, and
 * markers as their icon drawables (or red dots). getMapAsync hands the map to the callback in a call
 * posted on the main looper once the view exists.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Callbacks asked for before the view existed; handed the map from onViewCreated. */
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : pending) {
            deliver(callback);
        }
        pending.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() == null) {
            pending.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(final OnMapReadyCallback callback) {
        final GoogleMap map = ((MapView) getView()).map;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** Draws the map's shapes in Web Mercator pixels around the camera target. */
    private static class MapView extends View {

        /** Metres covered by one pixel at the equator in a 256-pixel world. */
        private static final double METRES_PER_WORLD_PIXEL = 40075016.686 / 256;

        final GoogleMap map = new GoogleMap(this);
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private double scale;
        private double left;
        private double top;

        MapView(Context context) {
            super(context);
        }

        private float x(LatLng point) {
            return (float) (GoogleMap.worldX(point.longitude) * scale - left);
        }

        private float y(LatLng point) {
            return (float) (GoogleMap.worldY(point.latitude) * scale - top);
        }

        /**
         * No controls, location dot, info windows or touch gestures are drawn or handled here,
         * whatever UiSettings holds, unlike the SDK's map.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            CameraPosition camera = map.getCameraPosition();
            scale = Math.pow(2, camera.zoom);
            left = GoogleMap.worldX(camera.target.longitude) * scale - getWidth() / 2.0;
            top = GoogleMap.worldY(camera.target.latitude) * scale - getHeight() / 2.0;
            // A flat colour stands in for the map tiles or satellite imagery that the SDK draws.
            canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE
                    ? Color.rgb(46, 74, 46) : Color.rgb(237, 232, 220));

            for (Circle circle : map.getCircles()) {
                double metresPerPixel = METRES_PER_WORLD_PIXEL
                        * Math.cos(Math.toRadians(circle.getCenter().latitude)) / scale;
                float radius = (float) (circle.getRadius() / metresPerPixel);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(circle.getFillColor());
                canvas.drawCircle(x(circle.getCenter()), y(circle.getCenter()), radius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(circle.getStrokeWidth());
                paint.setColor(circle.getStrokeColor());
                canvas.drawCircle(x(circle.getCenter()), y(circle.getCenter()), radius, paint);
            }

            paint.setStyle(Paint.Style.STROKE);
            for (Polyline line : map.getPolylines()) {
                Path path = new Path();
                boolean first = true;
                for (LatLng point : line.getPoints()) {
                    if (first) {
                        path.moveTo(x(point), y(point));
                        first = false;
                    } else {
                        path.lineTo(x(point), y(point));
                    }
                }
                paint.setStrokeWidth(line.getWidth());
                paint.setColor(line.getColor());
                canvas.drawPath(path, paint);
            }

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            for (Marker marker : map.getMarkers()) {
                float x = x(marker.getPosition());
                float y = y(marker.getPosition());
                if (marker.getIcon() == null) {
                    // A 12-pixel red dot stands where the SDK would draw its default pin.
                    canvas.drawCircle(x, y, 12, paint);
                } else {
                    Drawable icon = getContext().getDrawable(marker.getIcon().getResourceId());
                    int width = icon.getIntrinsicWidth();
                    int height = icon.getIntrinsicHeight();
                    int iconLeft = Math.round(x - marker.getAnchorU() * width);
                    int iconTop = Math.round(y - marker.getAnchorV() * height);
                    icon.setBounds(iconLeft, iconTop, iconLeft + width, iconTop + height);
                    icon.draw(canvas);
                }
            }
        }
    }
}
