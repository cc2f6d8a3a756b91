/*
 * Unlike the library, whose grid lists the device's images for the user to tick, this stub shows
 * no screen of its own: onCreate starts the platform picker or camera at once, onActivityResult
 * copies what comes back, and finishWith sets the result, with subclasses able to change the limit
 * and the result through selectLimit and finishWith.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the image-picker library's grid screen. Instead of its own grid it hands on to the
 * platform: the picker (ACTION_GET_CONTENT, image/*, several when the limit allows) or, with
 * EXTRAS_TAKE_PICKERS, the camera (MediaStore.ACTION_IMAGE_CAPTURE into a new MediaStore entry,
 * or its thumbnail when no entry can be made). The images are copied into the cache folder and
 * returned to the caller as ImageItems under ImagePicker.EXTRA_RESULT_ITEMS with
 * ImagePicker.RESULT_CODE_ITEMS; nothing picked returns RESULT_CANCELED without data.
 */
public class ImageGridActivity extends Activity {
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    private Uri mCameraOutput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        int request;
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCameraOutput = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            if (mCameraOutput != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraOutput);
            }
            request = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectLimit() > 1);
            request = REQUEST_PICK;
        }
        startActivityForResult(intent, request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        try {
            if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA) {
                if (mCameraOutput != null) {
                    paths.add(copy(mCameraOutput));
                } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    File out = File.createTempFile("pick", ".jpg", getCacheDir());
                    try (OutputStream os = new FileOutputStream(out)) {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, os);
                    }
                    paths.add(out.getPath());
                }
            } else if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    // The platform picker does not stop the user at the limit as the library's
                    // grid does, so extra picks are dropped here, keeping the first ones in clip
                    // order.
                    for (int i = 0; i < clip.getItemCount() && paths.size() < selectLimit(); i++) {
                        paths.add(copy(clip.getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(copy(data.getData()));
                }
            }
        } catch (IOException e) {
            paths.clear();
        }
        if (paths.isEmpty() && mCameraOutput != null) {
            getContentResolver().delete(mCameraOutput, null, null);
        }
        finishWith(paths);
    }

    /** How many images may be picked. */
    protected int selectLimit() {
        return ImagePicker.getInstance().getSelectLimit();
    }

    /** Sets the result for the picked files (none when cancelled) and closes. */
    protected void finishWith(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<ImageItem> items = new ArrayList<>();
            for (String path : paths) {
                items.add(new ImageItem(path));
            }
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    private String copy(Uri uri) throws IOException {
        File out = File.createTempFile("pick", ".jpg", getCacheDir());
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        }
        return out.getPath();
    }
}
