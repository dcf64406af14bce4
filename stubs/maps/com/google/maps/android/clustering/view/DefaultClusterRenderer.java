/*
 * Stand-in for com.google.maps.android.clustering.view.DefaultClusterRenderer (android-maps-utils),
 * which works on the Google Maps SDK that needs Google Play services on a device. It draws each item
 * as one marker on the map, letting the subclass fill in each marker's options first, and remembers
 * which item each marker shows. Abstract here: the app always subclasses it.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

public abstract class DefaultClusterRenderer<T extends ClusterItem> {

    private final GoogleMap map;
    private final Map<Marker, T> rendered = new IdentityHashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    /** Called with options already holding the item's position, before the marker is added. */
    protected abstract void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions);

    /** Replaces the markers drawn before with one marker per item. */
    public void render(Collection<T> items) {
        // Each render replaces every marker, so a Marker from an earlier render no longer finds
        // its item; the library's renderer keeps the markers of items that stay.
        removeMarkers();
        for (T item : items) {
            MarkerOptions options = new MarkerOptions().position(item.getPosition());
            onBeforeClusterItemRendered(item, options);
            rendered.put(map.addMarker(options), item);
        }
    }

    public void removeMarkers() {
        for (Marker marker : rendered.keySet()) {
            marker.remove();
        }
        rendered.clear();
    }

    /** The item a marker drawn by this renderer shows, or null. */
    public T getClusterItem(Marker marker) {
        return rendered.get(marker);
    }
}
