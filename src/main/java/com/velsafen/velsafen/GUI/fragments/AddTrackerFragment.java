/*
 * Collects a tracker's name, QR code, type and optional photo, then registers it with one
 * multipart call through the injected TrackerService. The QR code can be typed or filled in by a
 * scanner app. The photo comes from the camera or the gallery. Both come back through
 * onActivityResult, told apart by request code, and the chosen bitmap stays in thumbnail until
 * registration or clearing. The photo choice is remembered in userChoosenTask, so
 * onRequestPermissionsResult can resume it once a permission is granted. A successful registration
 * resets the form.
 */
package com.velsafen.velsafen.GUI.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.velsafen.velsafen.PPPApp;
import com.velsafen.velsafen.R;
import com.velsafen.velsafen.model.Trackers.RegisterInfo;
import com.velsafen.velsafen.service.TrackerService;
import com.velsafen.velsafen.utilities.ImageHelper;
import com.velsafen.velsafen.utilities.PHud;
import com.velsafen.velsafen.utilities.PermissionsHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Add-tracker tab: registers a tracker by name, type and QR code, with an optional photo.
 */
public class AddTrackerFragment extends Fragment {

    @BindView(R.id.addtracker_TrackerName)
    TextView TrackerName;
    @BindView(R.id.addtracker_TrackerQRCode)
    TextView TrackerQRCode;
    @BindView(R.id.addtracker_TrackerTypeSelector)
    Spinner TrackerType;
    @BindView(R.id.addtracker_image)
    ImageView trackerImage;

    @Inject
    TrackerService trackerService;

    /**
     * Request codes that tell the camera, gallery and scanner results apart in onActivityResult.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1, SCAN_QR_CODE = 2;
    /**
     * Holds the dialog label of the last photo choice. onRequestPermissionsResult compares it with
     * the same literals, so the two sets of strings must stay the same.
     */
    private String userChoosenTask;
    /**
     * The photo to upload, or null for none. The camera or gallery result sets it, registerTracker
     * may replace it with a scaled copy, and onImageClear sets it back to null.
     */
    private Bitmap thumbnail = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_tracker, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and injection happen here, after inflation, so every click handler finds both
        // the views and trackerService in place.
        ButterKnife.bind(this, view);
        ((PPPApp) getActivity().getApplication()).getNetComponent().inject(this);
    }

    @OnClick(R.id.addtracker_ScanQRCodeBtn)
    public void scanQRCodeBtn(View v) {
        // A barcode scanner app answers this intent with the code in the "SCAN_RESULT" extra.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, SCAN_QR_CODE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "No barcode scanner app was found. Please install one or enter the QR code.", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.addtracker_RegisterTrackerBtn)
    public void registerTracker(View v) {
        String name = TrackerName.getText().toString();
        String qrCode = TrackerQRCode.getText().toString();

        // An empty field gets an inline error and no request is sent.
        if (TextUtils.isEmpty(name)) {
            TrackerName.setError("enter a name for the tracker");
            return;
        }
        TrackerName.setError(null);
        if (TextUtils.isEmpty(qrCode)) {
            TrackerQRCode.setError("enter or scan the tracker's QR code");
            return;
        }
        TrackerQRCode.setError(null);

        RegisterInfo info = new RegisterInfo();
        info.setName(name);
        info.setQrCode(qrCode);
        // The spinner lists the tracker types in the order of their device type ids.
        info.setTrackerType(TrackerType.getSelectedItemPosition());

        // Stays null when no photo was chosen, and the service is then called with a null part.
        MultipartBody.Part body = null;

        //create Image request
        if (thumbnail != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            //scale down large pictures
            if ((thumbnail.getWidth() > 400) || (thumbnail.getHeight() > 400)) {
                thumbnail = Bitmap.createScaledBitmap(thumbnail, (int) (thumbnail.getWidth() * 0.3), (int) (thumbnail.getHeight() * 0.3), true);
            }
            // Compressed as JPEG at quality 80, which matches the image/jpeg type of the part
            // below.
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            byte[] byteArray = stream.toByteArray();
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), byteArray);
            // The form field is named "file". The second argument is the file name sent with the
            // part.
            body = MultipartBody.Part.createFormData("file", "file.png", imageBody);
        }

        final KProgressHUD hud = PHud.show(getActivity());
        Call<ResponseBody> call = trackerService.registerTracker(info, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                // The HUD is dismissed even after the fragment has been detached. The toasts need
                // an attached activity, so everything after this stops when isAdded is false.
                if (!isAdded()) {
                    return;
                }
                if (response.isSuccessful()) {
                    Toast.makeText(getActivity(), "Tracker was successfully registered", Toast.LENGTH_SHORT).show();
                    // Only a success clears the form, so a failed attempt can be retried with the
                    // same input and photo.
                    clearForm();
                } else {
                    Toast.makeText(getActivity(), "Unable to register tracker. Please check the QR code.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (hud != null && hud.isShowing()) {
                    hud.dismiss();
                }
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "An error occurred while trying to register tracker", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void clearForm() {
        TrackerName.setText("");
        TrackerQRCode.setText("");
        TrackerType.setSelection(0);
        // Reuses the clear handler, which ignores its view argument.
        onImageClear(trackerImage);
    }

    @OnClick(R.id.addtracker_image_clear)
    public void onImageClear(View v) {
        thumbnail = null;
        trackerImage.setImageDrawable(null);
    }

    @OnClick(R.id.addtracker_selectPhoto)
    public void selectImage(View v) {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // As in TrackerSettings: if a permission is missing it is requested, and
                // onRequestPermissionsResult repeats the choice once it is granted.
                boolean result = PermissionsHelper.checkReadPermission(getActivity());

                //take photo
                if (items[item].equals("Take Photo")) {
                    // Recorded before the permission checks, so a grant that arrives later knows
                    // which action to resume.
                    userChoosenTask = "Take Photo";
                    boolean cameraPermission = PermissionsHelper.checkCameraPermission(getActivity());
                    if (result && cameraPermission)
                        cameraIntent();
                }
                //choose from library
                else if (items[item].equals("Choose from Library")) {

                    userChoosenTask = "Choose from Library";
                    if (result)
                        galleryIntent();

                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * PermissionsHelper asks through the activity with request code 123; MainActivity passes the
     * answer on to its tabs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case PermissionsHelper.PERMISSIONS_REQUEST_CODE:

                // Only the first result is read. If the first requested permission is granted, the
                // remembered choice resumes, whatever the other results say.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if ("Take Photo".equals(userChoosenTask))
                        cameraIntent();
                    else if ("Choose from Library".equals(userChoosenTask)) {
                        galleryIntent();
                    }
                }
        }
    }

    private void cameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void galleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing. A successful scan without the extra leaves
        // the QR field with empty text.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCAN_QR_CODE)
                TrackerQRCode.setText(data.getStringExtra("SCAN_RESULT"));
            else if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    private void onCaptureImageResult(Intent data) {
        // Without an output URI, ACTION_IMAGE_CAPTURE returns only a small bitmap in the "data"
        // extra.
        thumbnail = (Bitmap) data.getExtras().get("data");
        // The preview and the upload use the same bitmap.
        trackerImage.setImageBitmap(thumbnail);
    }

    private void onSelectFromGalleryResult(Intent data) {

        if (data != null) {
            try {
                // Decodes the picked image at full size. The size check in registerTracker shrinks
                // large pictures before upload.
                thumbnail = MediaStore.Images.Media.getBitmap(getActivity().getApplicationContext().getContentResolver(), data.getData());

                // Turned as the picked file's orientation says before it is shown and uploaded.
                thumbnail = ImageHelper.modifyOrientation(thumbnail, ImageHelper.getImagePath(data.getData(), getActivity()));

                trackerImage.setImageBitmap(thumbnail);
            } catch (IOException e) {
                // If getBitmap throws, thumbnail and the preview keep their earlier values.
                e.printStackTrace();
            }
        }
    }
}
