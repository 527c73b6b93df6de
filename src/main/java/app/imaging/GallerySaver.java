/*
 * Saves a bitmap as a PNG into the shared Pictures collection through the media store and returns
 * the new entry's content URI, or null on failure. The bitmap is compressed once into memory, so
 * its byte count can be recorded in the entry before those same bytes are written to the stream
 * the resolver opens for the URI. Below Android 10 the entry points at an absolute file path in
 * the album folder. From Android 10 it gives a relative folder and leaves file naming to the media
 * store.
 */
package app.imaging;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class GallerySaver {
    /**
     * Album folder under the public Pictures directory. Its name is also reused as the last
     * segment of the relative path on Android 10 and later.
     */
    public static final File albumDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "sc_almighty_scanner");

    public static Uri saveToGallery(Context gContext, String gFileName, Bitmap gBitmap) {
        String cpath = null;
        OutputStream fos = null;
        Uri uri = null;
        try {

            String fileName = gFileName;
            // PNG-compressed size, stored as the image size
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(3600 * 1024);
            gBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            long len = byteArrayOutputStream.size();
            // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still
            // returns the PNG bytes further down.
            byteArrayOutputStream.close();
            // mkdirs creates the album when absent; below Android 10 the DATA column names a file inside it.
            albumDir.mkdirs();
            File file = new File(albumDir, fileName);
            cpath = file.getAbsolutePath();

            ContentValues values = new ContentValues();

            ContentResolver resolver = gContext.getContentResolver();
            // From Android 10 the media store names the file itself and refuses a DATA path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.ImageColumns.DATA, cpath);
            } else {
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + albumDir.getName());
            }
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // DATE_ADDED and DATE_MODIFIED take seconds while DATE_TAKEN takes milliseconds, which
            // is why the time is divided here and multiplied back below.
            long time = System.currentTimeMillis() / 1000;
            values.put(MediaStore.MediaColumns.DATE_ADDED, time);
            values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.DATE_TAKEN, time * 1000);
            }
            values.put(MediaStore.MediaColumns.SIZE, len);
            values.put(MediaStore.MediaColumns.WIDTH, gBitmap.getWidth());
            values.put(MediaStore.MediaColumns.HEIGHT, gBitmap.getHeight());
            // When insert returns null no bytes are written, and the null URI is returned.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            if (uri != null) {
                fos = resolver.openOutputStream(uri);
                fos.write(byteArrayOutputStream.toByteArray());

            }
        } catch (Exception e) {
            // Any exception, including one thrown while writing after the entry was inserted,
            // makes the method return null. The finally block still flushes and closes the output
            // stream if it was opened.
            e.printStackTrace();
            Log.e("LogUtils", "saveBitmapToGallery error：" + e.getMessage());
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return uri;
    }
}
