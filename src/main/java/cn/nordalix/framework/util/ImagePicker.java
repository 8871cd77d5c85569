/*
 * Lets an activity pick one image from a gallery app and turns the returned Uri into a readable
 * File. The host calls openGallery, forwards its onActivityResult arguments to handleResult, and
 * then reads getSelectedFiles. toFile tries three sources in turn: a file Uri, the media store's
 * path column, and a copy of the content in the cache.
 */
package cn.nordalix.framework.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks one image from a gallery app and hands it back as a file.
 */
public class ImagePicker {

    /**
     * The request code that handleResult checks to recognise its own result among the activity's
     * others.
     */
    private static final int REQUEST_PICK_IMAGE = 103;

    private final Activity activity;
    /**
     * Empty until a pick succeeds, and reset to empty when a picked image can't be read.
     */
    private File[] selectedFiles = new File[0];

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the gallery chooser; false when no app can pick an image.
     */
    public boolean openGallery(String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // When no app answers ACTION_PICK, ACTION_GET_CONTENT for any image type is tried before
        // giving up.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
        }
        activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), REQUEST_PICK_IMAGE);
        return true;
    }

    /**
     * True when this is the pick's result and the picked image could be read.
     */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, cancelled picks and missing data return early and leave the
        // previous selection in place.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK
                || data == null || data.getData() == null) {
            return false;
        }
        File file = toFile(data.getData());
        selectedFiles = file == null ? new File[0] : new File[]{file};
        return file != null;
    }

    public File[] getSelectedFiles() {
        return selectedFiles;
    }

    private File toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String[] projection = {MediaStore.Images.ImageColumns.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            // The path column is used only when it is present and the file is readable; otherwise
            // the content is streamed instead.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null
                    && new File(cursor.getString(0)).canRead()) {
                return new File(cursor.getString(0));
            }
        } catch (Exception e) {
            AppConfig.logError("query picked image failed: " + e.getMessage());
        }
        // No readable path: copy the content into the cache.
        File copy = new File(activity.getCacheDir(), "picked_image");
        // Every pick copied this way goes to the same cache file, so each one overwrites the
        // previous copy. A null stream or any read failure ends in null.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return copy;
        } catch (Exception e) {
            AppConfig.logError("read picked image failed: " + e.getMessage());
            return null;
        }
    }
}
