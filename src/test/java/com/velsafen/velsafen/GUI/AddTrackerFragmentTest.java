/*
 * Drives the add-tracker tab, reached by paging to item 4 without animation. It registers a
 * tracker whose code comes back from a scanner intent, checks the refusals for an empty or already
 * taken code, and follows the photo picker's camera path through its permission round trip.
 * Outcomes are read from toasts, cleared fields, the image view and the Trackers list held by
 * MainActivity.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-tracker tab: register a tracker, a refused QR code, and the photo.
 */
public class AddTrackerFragmentTest extends AppTest {

    @Test
    public void registersAScannedTrackerThatThenShowsInTheList() {
        MainActivity main = addTrackerTab(signIn());
        TextView name = main.findViewById(R.id.addtracker_TrackerName);
        TextView qrCode = main.findViewById(R.id.addtracker_TrackerQRCode);
        name.setText("Garden Digger");
        // Plant, device type 5
        ((Spinner) main.findViewById(R.id.addtracker_TrackerTypeSelector)).setSelection(5);

        // a barcode scanner app answers with the code of one of the seed's unregistered devices
        click(main.findViewById(R.id.addtracker_ScanQRCodeBtn));
        Intent scan = nextStarted(main);
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The scanner's answer is replayed by hand, and the fragment is expected to copy the
        // SCAN_RESULT extra into the QR code field.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "VSF-20001"));
        assertEquals("VSF-20001", qrCode.getText().toString());

        click(main.findViewById(R.id.addtracker_RegisterTrackerBtn));
        // Success is seen only through this toast; the next lines expect the form to be emptied
        // for another entry.
        waitFor(() -> "Tracker was successfully registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", name.getText().toString());
        assertEquals("", qrCode.getText().toString());

        RecyclerView list = MainActivityTest.trackerList(main);
        // Five rows: the seed's four trackers, which the refused-code test still counts, plus the
        // new one.
        assertEquals(5, list.getAdapter().getItemCount());
        View row = MainActivityTest.row(list, "Garden Digger");
        // The new row is expected to show its waiting view, and the icon resource chosen for the
        // selected type.
        assertEquals(View.VISIBLE, row.findViewById(R.id.row_WaitingForUpdate).getVisibility());
        ImageView icon = row.findViewById(R.id.row_TrackerIcon);
        assertEquals(R.drawable.ic_tracker_excavator, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMissingOrRefusedQrCodeRegistersNothing() {
        MainActivity main = addTrackerTab(signIn());
        TextView name = main.findViewById(R.id.addtracker_TrackerName);
        TextView qrCode = main.findViewById(R.id.addtracker_TrackerQRCode);
        name.setText("Second Car");
        click(main.findViewById(R.id.addtracker_RegisterTrackerBtn));
        // With no code at all, the form marks the field with an error and no request is awaited.
        assertNotNull(qrCode.getError());

        // already registered to Family Car
        qrCode.setText("VSF-10001");
        click(main.findViewById(R.id.addtracker_RegisterTrackerBtn));
        waitFor(() -> "Unable to register tracker. Please check the QR code.".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the typed name is kept, unlike after a success.
        assertEquals("Second Car", name.getText().toString());
        assertEquals(4, MainActivityTest.trackerList(main).getAdapter().getItemCount());
    }

    @Test
    public void takesAPhotoOnceAllowedAndClearsIt() {
        MainActivity main = addTrackerTab(signIn());
        ImageView image = main.findViewById(R.id.addtracker_image);
        click(main.findViewById(R.id.addtracker_selectPhoto));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Take Photo: the camera is asked for first
        dialog.getListView().performItemClick(null, 0, 0);
        // The photo option asks for the camera through PermissionsHelper, so the request carries
        // code 123 and only the CAMERA permission.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Granting through the application shadow makes later permission checks pass. The callback
        // is then invoked by hand with a granted answer, as the system would do.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(123, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent camera = nextStarted(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        // The capture result carries a small bitmap in the data extra, which the fragment is
        // expected to put into the image view.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertNotNull(image.getDrawable());

        click(main.findViewById(R.id.addtracker_image_clear));
        assertNull(image.getDrawable());
    }

    private static MainActivity addTrackerTab(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.main_viewPager)).setCurrentItem(4, false);
        idle();
        return main;
    }
}
