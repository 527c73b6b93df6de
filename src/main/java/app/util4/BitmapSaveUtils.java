/*
 * Writes a bitmap as a JPEG to a full file path, creating any missing parent directories. It then
 * asks the media scanner to index the file so it appears in the system gallery.
 */
package app.util4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaveUtils {

    //文件存储根目录
    public static final String appDirectory = Environment.getExternalStorageDirectory().getPath() + "/MALL/";


    public static void saveBitmap(Context context, String fileName, Bitmap bmp, int quality) throws IOException {
        // A null bitmap returns without writing a file or sending a broadcast.
        if (bmp == null)
            return;

        // 首先保存图片
        int index = fileName.lastIndexOf(File.separator);
        // The path must contain a separator; without one lastIndexOf gives -1 and substring
        // throws.
        File appDir = new File(fileName.substring(0, index));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileName));
        // quality goes to Bitmap.compress, which expects 0 to 100, and the stream is closed even
        // when compressing or flushing throws.
        try {
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
        } finally {
            bos.close();
        }

        // Without a context the file is still written but is not announced to the gallery.
        if (context != null) {
            // 其次把文件插入到系统图库
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(fileName);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        }
    }


}
