/*
 * Stand-in for com.google.maps.android.clustering.ClusterManager (android-maps-utils), which works on
 * the Google Maps SDK that needs Google Play services on a device. It keeps the items; when the map's
 * camera goes idle its renderer draws each item as one marker (no grouping into clusters), and a tap
 * on one of those markers reaches the item click listener.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ClusterManager<T extends ClusterItem>
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final List<T> items = new ArrayList<>();
    /**
     * Null until setRenderer is called, so until then nothing is drawn and every marker tap
     * returns false; the library's constructor instead sets up a DefaultClusterRenderer of its
     * own.
     */
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    /**
     * Nothing is kept from the arguments: the renderer, which the app creates with the same map and
     * sets, draws on the map.
     */
    public ClusterManager(Context context, GoogleMap map) {
        // The library's constructor signature; drawing happens in the renderer.
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void addItem(T item) {
        items.add(item);
    }

    /** Markers already drawn stay until the next render. */
    public void clearItems() {
        items.clear();
    }

    /** Removes the previous renderer's markers; the new one draws on the next camera idle. */
    public void setRenderer(DefaultClusterRenderer<T> newRenderer) {
        if (renderer != null) {
            renderer.removeMarkers();
        }
        renderer = newRenderer;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    @Override
    public void onCameraIdle() {
        if (renderer != null) {
            renderer.render(items);
        }
    }

    /** True when the item click listener consumed the tap. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer != null ? renderer.getClusterItem(marker) : null;
        return item != null && onClusterItemClickListener != null
                && onClusterItemClickListener.onClusterItemClick(item);
    }
}
