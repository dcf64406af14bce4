/*
 * Turns a picked image into an upright bitmap in two steps. getImagePath finds a file path for the
 * uri. modifyOrientation then reads that file's EXIF orientation and redraws the bitmap through a
 * matrix. A null path from the first step passes through the second with the bitmap unchanged, so
 * callers can chain the two calls without a check in between.
 */
package com.velsafen.velsafen.utilities;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

/**
 * Helpers for a picked image: its file path, and the bitmap turned upright as its file says.
 */
public class ImageHelper {

    /**
     * The file path of a picked image: from the media store's DATA column for a content uri, the
     * uri's own path for a file uri; null when neither gives one.
     */
    public static String getImagePath(Uri uri, Context context) {
        // A file uri already holds the path, so the content resolver is skipped.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        // query may return null; the path then stays null.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                // A column index of -1 means the result has no DATA column, and moveToFirst is
                // false for an empty result; in either case path stays null.
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column != -1 && cursor.moveToFirst()) {
                    path = cursor.getString(column);
                }
            } finally {
                // Closed in finally so the cursor is released even if getString throws.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Rotates and flips the bitmap as the EXIF orientation of the file at path says. Without a
     * readable file, or with a normal orientation, the bitmap comes back unchanged.
     */
    public static Bitmap modifyOrientation(Bitmap bitmap, String path) {
        if (path == null) {
            return bitmap;
        }
        int orientation;
        try {
            // ORIENTATION_NORMAL is the fallback when the tag is missing, and it falls to the
            // default case below.
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // An unreadable file gives back the input bitmap unchanged.
            return bitmap;
        }

        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                // createBitmap maps the source rectangle through the matrix and uses the bounds of
                // the result, so the rotated image lands at positive coordinates.
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // A scale of -1 on x mirrors the image left to right.
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // The rotation is applied first and the mirror second, because post-operations
                // apply in call order.
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                // Normal and any unknown value return the same bitmap object without making a
                // copy.
                return bitmap;
        }
        // filter set to true smooths the scaled or rotated pixels. For rotations by 90 and 270,
        // width and height swap: a 4000 by 3000 bitmap becomes 3000 by 4000.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
