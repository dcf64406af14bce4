/*
 * Permission checks for location, image reading and camera all go through checkPermission. A
 * granted permission returns true at once. Otherwise a system request for that one permission is
 * fired under the shared request code and false is returned, so callers must repeat their action
 * from the activity's result callback.
 */
package com.velsafen.velsafen.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Each check answers whether the permission is granted; when it is not, it asks for it with
 * request code 123, which the calling activity handles in onRequestPermissionsResult.
 */
public class PermissionsHelper {

    /**
     * Every request uses this one code, so the result callback can only tell which permission was
     * asked for from the permissions array it receives.
     */
    public static final int PERMISSIONS_REQUEST_CODE = 123;

    public static boolean checkLocationPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * From Android 13 on, pictures are read under READ_MEDIA_IMAGES instead of
     * READ_EXTERNAL_STORAGE.
     */
    public static boolean checkReadPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return checkPermission(activity, Manifest.permission.READ_MEDIA_IMAGES);
        }
        return checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkCameraPermission(Activity activity) {
        return checkPermission(activity, Manifest.permission.CAMERA);
    }

    private static boolean checkPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // This returns as soon as the request is fired and the user's answer arrives later, so
        // false here means only "not granted yet".
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSIONS_REQUEST_CODE);
        return false;
    }
}
