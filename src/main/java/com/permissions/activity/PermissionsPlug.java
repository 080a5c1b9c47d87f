package com.permissions.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.welraro.sdk.FkSdk;

// Runtime permissions (动态权限): asked at start, reported to Unity, and the camera for "getpic".
public class PermissionsPlug {
    public static final int REQUEST_INIT = 1001;
    public static final int REQUEST_CAMERA = 1002;
    public static final int REQUEST_PICTURE = 1003;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private static PermissionsPlug instance;
    private Activity activity;
    private Uri pictureUri;

    public static PermissionsPlug getInstance() {
        if (instance == null) {
            instance = new PermissionsPlug();
        }
        return instance;
    }

    public void PermissionsInit(Activity activity) {
        this.activity = activity;
        if (!isGranted()) {
            activity.requestPermissions(PERMISSIONS, REQUEST_INIT);
        }
    }

    private boolean isGranted() {
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void callUnity() {
        FkSdk.getInstance().CallUnity("permission", String.valueOf(isGranted()));
    }

    public void request_CAMERA(String data) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    private void openCamera() {
        try {
            pictureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (pictureUri != null) {
                capture.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            activity.startActivityForResult(capture, REQUEST_PICTURE);
        } catch (Exception e) {
            FkSdk.getInstance().CallUnity("getpic", "");
        }
    }

    public void onActivityResultPlug(Activity activity, int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        String picture = resultCode == Activity.RESULT_OK && pictureUri != null ? pictureUri.toString()
                : resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null
                ? intent.getData().toString() : "";
        if (resultCode != Activity.RESULT_OK && pictureUri != null) {
            activity.getContentResolver().delete(pictureUri, null, null);
        }
        pictureUri = null;
        FkSdk.getInstance().CallUnity("getpic", picture);
    }

    public void onActivityPermissionsPlug(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_INIT) {
            callUnity();
        } else if (requestCode == REQUEST_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                FkSdk.getInstance().CallUnity("getpic", "");
            }
        }
    }
}
