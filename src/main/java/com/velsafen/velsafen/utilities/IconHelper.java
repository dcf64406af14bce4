/*
 * Maps a tracker's icon file name, or a numeric icon index, to an Android drawable resource id.
 * One method returns map pin drawables and two return ic_tracker drawables; unrecognized input
 * falls back to a car drawable instead of failing.
 */
package com.velsafen.velsafen.utilities;

import com.velsafen.velsafen.R;

/**
 * Helper class to resolve icon names and ids
 *
 * **/
public class IconHelper {

    /**
     * A null markerName throws NullPointerException, because a switch on String dereferences it.
     * Example: "boat.png" gives pin_boat, and "bus.png" falls through to pin_car.
     */
    public static int getPinIconByName(String markerName) {
        int idRes;
        switch (markerName) {
            case "auto.png":
                idRes = R.drawable.pin_car;
                break;
            case "truck.png":
                idRes = R.drawable.pin_commercial;
                break;
            case "moto.png":
                idRes = R.drawable.pin_bike;
                break;
            case "boat.png":
                idRes = R.drawable.pin_boat;
                break;
            case "trailer.png":
                idRes = R.drawable.pin_towing;
                break;
            case "plant.png":
                idRes = R.drawable.pin_digger;
                break;
            // Only the pin lookup has a phone case.
            case "phone.png":
                idRes = R.drawable.pin_phone;
                break;
            default:
                idRes = R.drawable.pin_car;
                break;
        }
        return idRes;
    }

    /*
        Gets tracker icon
    */
    public static int getIconByName(String markerName) {
        // Same names as the pin lookup, but with no phone case, so "phone.png" resolves to
        // ic_tracker_car. A null name throws as above.
        int idRes;
        switch (markerName) {
            case "auto.png":
                idRes = R.drawable.ic_tracker_car;
                break;
            case "truck.png":
                idRes = R.drawable.ic_tracker_truck;
                break;
            case "moto.png":
                idRes = R.drawable.ic_tracker_moto;
                break;
            case "boat.png":
                idRes = R.drawable.ic_tracker_yacht;
                break;
            case "trailer.png":
                idRes = R.drawable.ic_tracker_trailer;
                break;
            case "plant.png":
                idRes = R.drawable.ic_tracker_excavator;
                break;
            default:
                idRes = R.drawable.ic_tracker_car;
                break;
        }
        return idRes;
    }

    // returns the ic_tracker_ icons
    public static int getIconByID(int markerID) {
        // Indexes 0 to 5 follow the same order as the name cases, so 3 gives ic_tracker_yacht,
        // just as "boat.png" does. Index 6, negatives and anything above 6 all give
        // ic_tracker_car.
        int idRes;
        switch (markerID) {
            case 0:
                idRes = R.drawable.ic_tracker_car;
                break;
            case 1:
                idRes = R.drawable.ic_tracker_truck;
                break;
            case 2:
                idRes = R.drawable.ic_tracker_moto;
                break;
            case 3:
                idRes = R.drawable.ic_tracker_yacht;
                break;
            case 4:
                idRes = R.drawable.ic_tracker_trailer;
                break;
            case 5:
                idRes = R.drawable.ic_tracker_excavator;
                break;
            case 6:
                idRes = R.drawable.ic_tracker_car;
                break;
            default:
                idRes = R.drawable.ic_tracker_car;
                break;
        }
        return idRes;
    }

}
