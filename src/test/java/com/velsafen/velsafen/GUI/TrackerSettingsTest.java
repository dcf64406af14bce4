/*
 * Robolectric tests that open the tracker settings screen from the first row of the main
 * activity's tracker list, then check loading, saving, validation, trip dates, photo handling,
 * QR-code mail and unregistering. openFamilyCar signs in, follows the row's popup menu and keeps
 * the started intent in settingsIntent. reopen builds a new screen from that intent, so saved
 * values are checked by loading them again rather than by reading the edited views. Other results
 * are read from toasts caught by toastAfter, or by asking the server's REST API directly with the
 * stored bearer token. Gallery and turnedPicture together serve a real JPEG through a content URI
 * for the library path.
 */
package com.velsafen.velsafen.GUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velsafen.velsafen.AppTest;
import com.velsafen.velsafen.GUI.activity.MainActivity;
import com.velsafen.velsafen.GUI.activity.TrackerSettings;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.modules.NetModule;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

public class TrackerSettingsTest extends AppTest {
    /**
     * Exact toast texts after the Done button; they are compared as whole strings, so any change
     * to the screen's wording must be made here too.
     */
    private static final String SAVED = "Tracker was successfully updated";
    private static final String INVALID = "An error occurred. Invalid value entered";

    /**
     * Null until openFamilyCar has run, which is why every test begins with it; reopen and the
     * early-tap test build new screens from this intent.
     */
    private Intent settingsIntent;

    @Test
    public void loadsTheSeedTrackerAndSavesEdits() {
        TrackerSettings ts = openFamilyCar();
        assertEquals("Family Car", text(ts, R.id.TS_TrackerName));
        assertEquals("Parked", text(ts, R.id.TS_TrackerStatus));
        assertEquals("Vehicle power: 100%", text(ts, R.id.TS_TrackerPowerStatus));
        assertEquals("42150", text(ts, R.id.TS_TrackerOdometer));
        assertEquals("70", text(ts, R.id.TS_SpeedAlertValue));
        assertEquals("60", text(ts, R.id.TS_TripAlert1MilesValue));
        assertEquals("300", text(ts, R.id.TS_TripAlert2MilesValue));
        assertEquals("2026-11-2", text(ts, R.id.TS_Trip1DateET));

        type(ts, R.id.TS_TrackerName, "Red Car");
        type(ts, R.id.TS_TrackerOdometer, "43000");
        type(ts, R.id.TS_SpeedAlertValue, "55");
        type(ts, R.id.TS_TripAlert2MilesValue, "250");
        save(ts);

        // A new activity loads the tracker again, so matching text shows the server kept the edits
        // rather than the old views holding them.
        TrackerSettings again = reopen();
        assertEquals("Red Car", text(again, R.id.TS_TrackerName));
        assertEquals("43000", text(again, R.id.TS_TrackerOdometer));
        assertEquals("55", text(again, R.id.TS_SpeedAlertValue));
        assertEquals("250", text(again, R.id.TS_TripAlert2MilesValue));
    }

    /** Each section's numeric fields stop the save: odometer, alerts, use totals. */
    @Test
    public void aNonNumberIsRefusedAndNothingSaved() {
        TrackerSettings ts = openFamilyCar();
        // The name is changed first so that, if any refused tap still saved, the reopened screen
        // at the end would show the new name.
        type(ts, R.id.TS_TrackerName, "Red Car");
        // Each pass breaks one field, taps Done, expects the refusal and puts the old text back,
        // so at every tap only one field is invalid and each section's check is tested alone.
        for (int id : new int[]{R.id.TS_TrackerOdometer, R.id.TS_SpeedAlertValue, R.id.TS_USETrip1LastValue}) {
            String before = text(ts, id);
            type(ts, id, "12a");
            assertEquals(INVALID, toastAfter(ts.findViewById(R.id.myActionBar_DoneBtn)));
            type(ts, id, before);
        }
        // The seed name still shows, so none of the refused taps sent the edited name.
        assertEquals("Family Car", text(reopen(), R.id.TS_TrackerName));
    }

    @Test
    public void eachTripDateControlSetsItsOwnTripAndIsSaved() {
        TrackerSettings ts = openFamilyCar();
        // Months are zero-based in the picker and one-based in the field, without padding: month
        // 9, day 5 shows as month 10, day 5.
        pickDate(ts, R.id.TS_Trip1SelectDateBtn, 2026, 9, 5);
        assertEquals("2026-10-5", text(ts, R.id.TS_Trip1DateET));
        // Trip 2 keeps its loaded value after trip 1 is picked, and the next pick leaves trip 1
        // alone, so each button writes only its own field.
        assertEquals("2026-11-1", text(ts, R.id.TS_Trip2DateET));
        pickDate(ts, R.id.TS_Trip2SelectDateBtn, 2026, 8, 20);
        assertEquals("2026-10-5", text(ts, R.id.TS_Trip1DateET));
        assertEquals("2026-9-20", text(ts, R.id.TS_Trip2DateET));
        save(ts);

        TrackerSettings again = reopen();
        assertEquals("2026-10-5", text(again, R.id.TS_Trip1DateET));
        assertEquals("2026-9-20", text(again, R.id.TS_Trip2DateET));
    }

    @Test
    public void takesPicksAndRemovesThePhoto() throws Exception {
        TrackerSettings ts = openFamilyCar();
        ImageView icon = ts.findViewById(R.id.TS_TrackerIcon);

        // camera, with its permissions already granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        // A 30 by 20 bitmap returned in the "data" extra, the form in which ACTION_IMAGE_CAPTURE
        // hands back a thumbnail when no output file is given.
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        choosePhoto(ts, 0);
        Intent camera = nextStarted(ts);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // receiveResult delivers this result as if the camera had returned, with the captured
        // intent as the request.
        shadowOf(ts).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(photo, ((BitmapDrawable) icon.getDrawable()).getBitmap());
        save(ts);
        // Tracker id 1 is read from the server to see that the save stored a custom image; its
        // image name is kept to compare with the later pick.
        JsonObject taken = tracker(1);
        assertTrue(taken.get("isCustomImage").getAsBoolean());

        // gallery, asking for the read permission first
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        Uri uri = turnedPicture();
        // With the read permission denied, choosing the library makes the screen ask for it; the
        // recorded request is replayed below.
        choosePhoto(ts, 1);
        ShadowActivity.PermissionsRequest asked = shadowOf(ts).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // Cleared so that the next started intent is the one launched by the permission callback.
        shadowOf(ts).clearNextStartedActivities();
        // The grant is delivered by calling the callback directly with the recorded request code
        // and permissions.
        ts.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent gallery = nextStarted(ts);
        assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
        shadowOf(ts).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));
        Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // The file is 40 wide and 20 high with a 90 degree EXIF turn, so a shown size of 20 by 40
        // means the screen applied the rotation.
        assertEquals(20, shown.getWidth());
        assertEquals(40, shown.getHeight());
        save(ts);
        JsonObject picked = tracker(1);
        assertTrue(picked.get("isCustomImage").getAsBoolean());
        // A second custom image is stored under a different name from the first.
        assertNotEquals(taken.get("imageName"), picked.get("imageName"));

        click(ts.findViewById(R.id.TS_removeImage));
        save(ts);
        assertFalse(tracker(1).get("isCustomImage").getAsBoolean());
    }

    @Test
    public void emailsTheQrCode() {
        TrackerSettings ts = openFamilyCar();
        assertEquals("QRCode has been emailed for tracker Family Car", toastAfter(ts.findViewById(R.id.TS_MailQRCode)));
        // The newest message in the server's outbox must be addressed to the signed-in account and
        // carry the tracker's code.
        String mail = server.outbox().get(server.outbox().size() - 1);
        assertTrue(mail.startsWith("To: " + EMAIL));
        assertTrue(mail.contains("VSF-10001"));
    }

    @Test
    public void aQrCodeTapBeforeTheTrackerHasLoadedDoesNothing() {
        // Called only to sign in and set settingsIntent; the screen it returns is not used.
        openFamilyCar();
        final TrackerSettings ts;
        // the server answers nothing while the test holds it, so the tracker has not loaded yet
        synchronized (server) {
            ts = Robolectric.buildActivity(TrackerSettings.class, settingsIntent).setup().get();
            click(ts.findViewById(R.id.TS_MailQRCode));
        }
        // Once released, the load completes and the same button mails; an outbox of exactly one
        // message shows that the early tap sent nothing.
        waitFor(() -> !text(ts, R.id.TS_TrackerName).isEmpty());
        assertEquals("QRCode has been emailed for tracker Family Car", toastAfter(ts.findViewById(R.id.TS_MailQRCode)));
        assertEquals(1, server.outbox().size());
    }

    @Test
    public void unregistersTheTrackerAfterConfirming() {
        TrackerSettings ts = openFamilyCar();
        click(ts.findViewById(R.id.TS_Unregister));
        // The confirmation dialog's positive button performs the unregister.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Tracker 'Family Car' has been successfully unregistered.", toastAfter(confirm.getButton(DialogInterface.BUTTON_POSITIVE)));
        assertTrue(ts.isFinishing());
        // The server's tracker list must no longer contain id 1.
        for (JsonElement t : api("api/Tracker/GetTrackers").getAsJsonArray()) {
            assertNotEquals(1, t.getAsJsonObject().get("id").getAsInt());
        }
    }

    /** Signs in, and on the Trackers tab opens the first row's menu -> Tracker settings. */
    private TrackerSettings openFamilyCar() {
        MainActivity main = signIn();
        RecyclerView list = main.findViewById(R.id.tracker_list);
        // Until rows are filled there is no view holder at position 0.
        waitFor(() -> list.getChildCount() > 0);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Family Car", ((TextView) row.itemView.findViewById(R.id.row_TrackerName)).getText().toString());
        click(row.itemView.findViewById(R.id.row_tracker_tvMoreDetails));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Cleared so that nextStarted returns the settings intent, not one the main activity
        // started earlier.
        shadowOf(main).clearNextStartedActivities();
        // The popup's listener is called with the settings item, as a tap on that entry would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_tracker_settings));
        settingsIntent = nextStarted(main);
        return reopen();
    }

    /** Opens the screen again from the same intent, once it shows the tracker. */
    private TrackerSettings reopen() {
        // setup runs create, start and resume, so the load begins; the name field stays empty
        // until the tracker arrives.
        TrackerSettings ts = Robolectric.buildActivity(TrackerSettings.class, settingsIntent).setup().get();
        waitFor(() -> !text(ts, R.id.TS_TrackerName).isEmpty());
        return ts;
    }

    private static void save(TrackerSettings ts) {
        assertEquals(SAVED, toastAfter(ts.findViewById(R.id.myActionBar_DoneBtn)));
    }

    /** Taps the view and waits for the toast that answers it. */
    private static String toastAfter(View view) {
        // Reset first so that a toast from an earlier tap cannot end the wait.
        ShadowToast.reset();
        click(view);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pickDate(TrackerSettings ts, int button, int year, int month, int day) {
        click(ts.findViewById(button));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based, as the picker counts it.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets work posted by the dialog's listener run before the caller reads the field.
        idle();
    }

    /** Taps the photo button and the dialog's item: 0 take photo, 1 choose from library. */
    private static void choosePhoto(TrackerSettings ts, int item) {
        shadowOf(ts).clearNextStartedActivities();
        click(ts.findViewById(R.id.TS_selectPhoto));
        // The photo dialog is the support-library AlertDialog, so the cast uses that class.
        ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A null view is passed; the index serves as both position and id for the item listener.
        items.performItemClick(null, item, item);
        idle();
    }

    /** A 40x20 picture in the media store whose file says "turn 90 degrees". */
    private static Uri turnedPicture() throws IOException {
        // Same path as Gallery.file(), which serves this file for every URI.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // ImageIO writes a real JPEG on the host JVM; only its size matters here.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Gallery ignores the URI, so the path only has to look like a media-store image.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // the host's media store decodes no pixels; it sizes the picture from this hint
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, 40, 20);
        return uri;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static JsonObject tracker(int id) {
        return api("api/Tracker/Get/" + id).getAsJsonObject();
    }

    /** Asks the server directly, with the token that signing in stored. */
    private static JsonElement api(String path) {
        try {
            // The base URL comes from the app's resources, so these requests reach the same server
            // the app uses.
            String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
            // Before sign-in this is null and the header becomes "Bearer null".
            String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString(NetModule.TOKEN, null);
            HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
            http.setRequestProperty("Authorization", "Bearer " + token);
            // Any status other than 200 fails here, before the body is parsed.
            assertEquals(200, http.getResponseCode());
            return new JsonParser().parse(new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Wrapped as an AssertionError so callers need no throws clause and the failure
            // reports as a test failure.
            throw new AssertionError(e);
        }
    }

    /** The media store as a gallery app hands a picture over: its file path and its bytes. */
    public static class Gallery extends ContentProvider {
        private File file() {
            return new File(getContext().getCacheDir(), "picked.jpg");
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row holding the file path in the DATA column, whatever projection or selection
            // is asked, for code that looks the path up through a query.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{file().getPath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file read-only whatever mode is asked; it fails if turnedPicture has not
            // written the file.
            return ParcelFileDescriptor.open(file(), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider serves only reads: insert, delete and update all throw.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }
}
