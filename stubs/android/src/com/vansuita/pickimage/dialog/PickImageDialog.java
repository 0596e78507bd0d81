/*
 * Stand-in for com.vansuita.pickimage.dialog.PickImageDialog (PickImage), which no registry here
 * serves. build(PickSetup).setOnPickResult(IPickResult).show(FragmentActivity) adds this headless
 * fragment to the activity and shows an android.app.AlertDialog with two items, camera (0) and
 * gallery (1). Camera starts MediaStore.ACTION_IMAGE_CAPTURE (asking for the CAMERA permission
 * first when the manifest requests it and it is not granted), writing into a new MediaStore image,
 * or, when none can be made, taking the thumbnail the camera returns; gallery starts
 * ACTION_GET_CONTENT for image/*. On RESULT_OK the listener gets a PickResult: the Uri, a readable
 * file path (the Uri's own path for a file:// Uri, else a copy in the cache folder), the bitmap
 * decoded from that file within the PickSetup bounds, and the pick type.
 */
package com.vansuita.pickimage.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.enums.EPickType;
import com.vansuita.pickimage.listeners.IPickResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * A view-less fragment that lives only between show() and finish(): the chosen item launches
 * camera or gallery through its launchers, and onPicked turns the result into a path and bounded
 * bitmap for the listener; type and cameraUri carry the choice from launch to result.
 */
public class PickImageDialog extends Fragment {

    private static final String TAG = "PickImageDialog";

    private PickSetup setup = new PickSetup();
    private IPickResult listener;
    private EPickType type;
    private Uri cameraUri;

    /**
     * The launchers are fields because AndroidX requires registerForActivityResult before the
     * fragment is created.
     */
    private final ActivityResultLauncher<Intent> picker = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onPicked);
    private final ActivityResultLauncher<String> cameraPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                if (granted) openCamera();
                else finish();
            });

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        dialog.setup = setup;
        return dialog;
    }

    public PickImageDialog setOnPickResult(IPickResult listener) {
        this.listener = listener;
        return this;
    }

    public PickImageDialog show(FragmentActivity activity) {
        // Committed at once so that the fragment is attached, with a usable context and launchers,
        // before an item is tapped.
        activity.getSupportFragmentManager().beginTransaction().add(this, TAG).commitNowAllowingStateLoss();
        boolean arabic = "ar".equals(activity.getResources().getConfiguration().locale.getLanguage());
        CharSequence[] choices = arabic
                ? new CharSequence[]{"الكاميرا", "معرض الصور"}
                : new CharSequence[]{"Camera", "Gallery"};
        new AlertDialog.Builder(activity)
                .setItems(choices, (dialog, which) -> {
                    if (which == 0) startCamera();
                    else openGallery();
                })
                .setOnCancelListener(dialog -> finish())
                .show();
        return this;
    }

    private void startCamera() {
        Context context = requireContext();
        // Only a CAMERA permission that the manifest declares needs granting: when it is declared
        // but not granted, the platform refuses ACTION_IMAGE_CAPTURE with a SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                && requestsPermission(context, Manifest.permission.CAMERA)) {
            cameraPermission.launch(Manifest.permission.CAMERA);
        } else {
            openCamera();
        }
    }

    private static boolean requestsPermission(Context context, String permission) {
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void openCamera() {
        type = EPickType.CAMERA;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cameraUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            cameraUri = null;
        }
        if (cameraUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        launch(intent);
    }

    private void openGallery() {
        type = EPickType.GALLERY;
        launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    }

    private void launch(Intent intent) {
        try {
            picker.launch(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent.getAction());
            dropCameraImage();
            finish();
        }
    }

    private void onPicked(ActivityResult result) {
        Context context = getContext();
        Intent data = result.getData();
        try {
            if (result.getResultCode() != Activity.RESULT_OK || context == null || listener == null) {
                dropCameraImage();
                return;
            }
            Uri uri = type == EPickType.CAMERA ? cameraUri : data == null ? null : data.getData();
            if (uri == null && type == EPickType.CAMERA && data != null
                    && data.getParcelableExtra("data") instanceof Bitmap) {
                File file = File.createTempFile("pick", ".jpg", context.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                uri = Uri.fromFile(file);
            }
            // With no Uri the listener is not called; the finally block still removes the
            // fragment.
            if (uri == null) {
                return;
            }
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copyToCache(context, uri);
            listener.onPickResult(new PickResult(uri, path, decode(path), type));
        } catch (IOException e) {
            Log.e(TAG, "cannot read the picked image", e);
        } finally {
            finish();
        }
    }

    private void dropCameraImage() {
        if (cameraUri != null && getContext() != null) {
            getContext().getContentResolver().delete(cameraUri, null, null);
        }
    }

    private static String copyToCache(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = File.createTempFile("pick", "." + (extension == null ? "jpg" : extension), context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new FileNotFoundException(uri.toString());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file.getAbsolutePath();
    }

    private Bitmap decode(String path) {
        int boundWidth = bound(setup.getWidth(), setup.getMaxSize());
        int boundHeight = bound(setup.getHeight(), setup.getMaxSize());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves while the next halving still meets a bound: 4000x3000 with a width bound of 1000
        // and no height bound gives sample 4, a 1000x750 bitmap that needs no further scaling.
        while ((boundWidth > 0 && options.outWidth / (sample * 2) >= boundWidth)
                || (boundHeight > 0 && options.outHeight / (sample * 2) >= boundHeight)) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return bitmap;
        }
        float scale = 1f;
        if (boundWidth > 0) scale = Math.min(scale, boundWidth / (float) bitmap.getWidth());
        if (boundHeight > 0) scale = Math.min(scale, boundHeight / (float) bitmap.getHeight());
        return scale >= 1f ? bitmap : Bitmap.createScaledBitmap(bitmap,
                Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static int bound(int size, int maxSize) {
        return size <= 0 ? maxSize : maxSize <= 0 ? size : Math.min(size, maxSize);
    }

    private void finish() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
