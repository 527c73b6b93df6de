/*
 * Manages the app's folder tree on external storage and offers static helpers around it: reading
 * and writing text files, brightening and greying images, rendering views to PDF, JPEG or Word
 * files, and sharing text or files through a chooser. The directory constants are built once from
 * the external storage root when the class loads. Constructing an instance runs init, which clears
 * a sibling folder and then creates the tree when a card is present. Many helpers catch and print
 * their own exceptions, so callers get no error signal beyond an empty result or a missing file.
 */
package com.valrobex.androidscanner.common.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.pdf.PdfDocument;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;


import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;

import me.goldze.mvvmhabit.utils.ImageUtils;
import me.goldze.mvvmhabit.utils.constant.Contact;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;

public class CacheManager {

    private static final String TAG = "com.valrobex.androidscanner.common.app.CacheManager";
    /**
     * Evaluated once at class load; every other directory constant below is derived from this
     * root, so changing it moves the whole tree.
     */
    public static final String SD_DIR = Environment.getExternalStorageDirectory().getPath(); // TF卡根目录

    public static final String SD_APP_DIR = SD_DIR + "/Twx-File"; // TF卡软件目录
    public static final String SD_LOG_DIR = SD_APP_DIR + "/log"; // TF卡系统崩溃日志文件夹
    public static final String SD_CRASH_DIR = SD_APP_DIR + "/crash";// TF卡程序自定义崩溃文件夹
    public static final String SD_SAVE_DIR = SD_APP_DIR + "/save"; // 保存扫描件
    public static final String SD_IMAGE_DIR = SD_APP_DIR + "/.image"; // 用于保存图片缓存文件

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    public CacheManager() {
        init();
    }

    /**
     * Runs on every construction, so the sibling folder whose name ends in an underscore is
     * deleted and the tree re-created each time a CacheManager is made.
     */
    public void init() {
        FileUtil.deleteDirectory(SD_DIR + "/Twx-File_");
        createProjectDir();
    }

    private void createProjectDir() {
        // 创建项目目录
        if (FileUtil.hasSDCard()) {
            File appDir = new File(SD_APP_DIR),
                    logDir = new File(SD_LOG_DIR),
                    saveDir = new File(SD_SAVE_DIR),
                    corruptDir = new File(SD_CRASH_DIR),
                    imagDir = new File(SD_IMAGE_DIR);
            FileUtil.mkdirs(appDir);
            FileUtil.mkdirs(logDir);
            FileUtil.mkdirs(saveDir);
            FileUtil.mkdirs(corruptDir);
            FileUtil.mkdirs(imagDir);
        }
    }

    /**
     * Replaces the file at filePath with jsonStr encoded as GBK; readLocalTargetFile is the
     * matching reader. A missing parent folder or any write error is printed and the method
     * returns normally.
     */
    public static void wirteLocalTargetFile(String jsonStr, String filePath) {
        try {
            File f = new File(filePath);
            if (f.exists()) { // 判断文件是否存在
                f.delete();
            }
            OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(filePath), Charset.forName("gbk"));
            BufferedWriter bw = new BufferedWriter(osw, 1024);
            bw.write(jsonStr);
            bw.flush();
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the whole file decoded as GBK, or an empty string when the file is absent or reading
     * throws; the buffer is sized from available(), which for a local file is its remaining
     * length.
     */
    public static String readLocalTargetFile(String path) {
        String result = "";
        try {
            File f = new File(path);
            if (f.exists()) { // 判断文件是否存在
                FileInputStream fis = new FileInputStream(path);
                int length = fis.available();
                byte[] buff = new byte[length];
                fis.read(buff);
                result = new String(buff, "gbk");
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Same as readLocalTargetFile but decodes UTF-8, so GBK text written by wirteLocalTargetFile
     * comes back garbled for non-ASCII characters.
     */
    public static String readLocalFile(String path) {
        String result = "";
        try {
            File f = new File(path);
            if (f.exists()) { // 判断文件是否存在
                FileInputStream fis = new FileInputStream(path);
                int length = fis.available();
                byte[] buff = new byte[length];
                fis.read(buff);
                result = new String(buff, "UTF-8");
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A missing file is a no-op, and the result of delete is ignored, so a failed deletion is
     * silent.
     */
    public static void delJsonFile(String path) {
        try {
            File f = new File(path);
            if (f.exists()) { // 判断文件是否存在
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters only what the ImageView draws; the drawable itself is not changed. Positive values
     * brighten, negative darken, and each channel is clamped to 0..255, so brightness 50 turns red
     * 100 into 150 and red 230 into 255.
     */
    public static void changeLight(ImageView imageView, int brightness) {
        ColorMatrix cMatrix = new ColorMatrix();
        // 在 R、G、B 三个通道上加上同一偏移量
        cMatrix.set(new float[]{1, 0, 0, 0, brightness, 0, 1, 0, 0, brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0});

        // The alpha row is the identity, so transparency stays as it was.
        imageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    /**
     * 黑白化
     */
    public static Bitmap convertToBlackWhite(Bitmap bmp) {
        int width = bmp.getWidth(); // 获取位图的宽
        int height = bmp.getHeight(); // 获取位图的高
        // Holds one ARGB int per pixel, in the row-major order getPixels fills it.
        int[] pixels = new int[width * height]; // 通过位图的大小创建像素点数组

        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        // Every output pixel is forced fully opaque, so any transparency in bmp is dropped.
        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];

                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // The weights sum to 1.0, so grey stays within 0..255; for red 200, green 100,
                // blue 50 it is 60 + 59 + 5.5 = 124.5, truncated to 124.
                grey = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                // The grey level is copied into red, green and blue, giving 0xFF7C7C7C for 124.
                grey = alpha | (grey << 16) | (grey << 8) | grey;
                pixels[width * i + j] = grey;
            }
        }
        // RGB_565 stores no alpha and fewer colour bits, so the grey levels are quantised when
        // written.
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        newBmp.setPixels(pixels, 0, width, 0, 0, width, height);
        // extractThumbnail scales and centre-crops to the display size held in Contact, so the
        // result has that size whatever bmp's aspect ratio; the input bitmap is left untouched.
        Bitmap resizeBmp = ThumbnailUtils.extractThumbnail(newBmp, Contact.DISPLAYW, Contact.DISPLAYH);

        return resizeBmp;
    }

    /**
     * Writes a one-page PDF whose page is the view's current size in points; the view must already
     * be laid out, since the page builder rejects a zero width or height.
     */
    public static void generatePdf(View v, String savePath) {
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(v.getWidth(), v.getHeight(), 1).create();
        PdfDocument.Page page = document.startPage(pageInfo);
        // Drawing happens before the output file is touched, so a failure here leaves any old file
        // in place.
        v.draw(page.getCanvas());
        document.finishPage(page);
        File f = new File(savePath);
        // The old file is removed first, so if the new stream cannot be opened the error is
        // printed and no PDF remains at savePath.
        if (f.exists()) f.delete();

        try (FileOutputStream fileOutputStream = new FileOutputStream(f)) {
            // write the document content
            document.writeTo(fileOutputStream);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // close the document
        document.close();
    }

    /**
     * Same as generatePdf but the page size comes from w and h; the view draws at its own size
     * from the top-left, so parts beyond w by h are cut off and a smaller view leaves blank space.
     */
    public static void generatePdfImg(int w, int h, View v, String savePath) {
        PdfDocument document = new PdfDocument();

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(w, h, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        v.draw(page.getCanvas());

        document.finishPage(page);

        File f = new File(savePath);
        if (f.exists()) f.delete();

        try (FileOutputStream fileOutputStream = new FileOutputStream(f)) {
            // write the document content
            document.writeTo(fileOutputStream);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // close the document
        document.close();
    }

    /**
     * Sharing text
     */
    public static void shareMsg(Context activity, String path) {

        // Shares the path string as plain text, not the file's contents; shareFile sends the file
        // itself.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "手机全能扫描仪");
        shareIntent.putExtra(Intent.EXTRA_TEXT, path);
        // NEW_TASK lets a context that is not an Activity start the chooser.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, "手机全能扫描仪"));
    }

    /**
     * Sharing files
     */
    public static void shareFile(Context activity, File file) {

        // A null or missing file returns without showing anything.
        if (null != file && file.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            Uri data = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                try {
                    // The authority must match the FileProvider declared for the app and the file
                    // must sit under a path it exposes; otherwise getUriForFile throws, the error
                    // is printed and data stays null.
                    data = FileProvider.getUriForFile(activity, "com.valrobex.androidscanner.fileProvider", file);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                data = Uri.fromFile(file);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, data);
            shareIntent.setType(getMimeType(file.getAbsolutePath()));//此处可发送多种文件
            // setFlags replaces all earlier flags, including the grant added above, which is why
            // the read grant is added again on the next line.
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, "手机全能扫描仪"));
        }
    }

    /**
     * Obtain the file type
     */
    public static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "*/*";
        if (filePath != null) {
            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (RuntimeException e) {
            }
        }
        // Release sits in its own try so that a failure there cannot change the returned value.
        try {
            mmr.release();
        } catch (Exception e) {
        }
        return mime;
    }

    /**
     * Save the view as a picture
     */
    public static void viewSaveToImage(Context context, View view) {
        Bitmap bitmap;
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.BLACK);
        // The bitmap comes from drawing the view directly, so the view needs a nonzero size.
        bitmap = loadBitmapFromView(view);
        String fileName = ImageUtils.generateFileName() + ".JPEG";
        // Nothing is saved when external storage is not mounted, and the caller gets no sign
        // either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = ImageUtils.SD_PATH;
            try {
                // Saves under ImageUtils.SD_PATH with a generated name; an IOException is only
                // printed.
                ImageUtils.saveImageToSD(context, path + fileName, bitmap, 95);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws a view onto a new bitmap
     */
    public static Bitmap loadBitmapFromView(View view) {
        // createBitmap throws for a zero width or height, so call this only after layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Write to Word files from assets
     */
    public static void writeToDoc(Context context, String ocrBuffer, String savePath) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getResources().getAssets().open("template.doc");
            HWPFDocument doc = new HWPFDocument(is);
            Range range = doc.getRange();
            // The text goes in front of whatever the template already contains.
            range.insertBefore(ocrBuffer);
            // The output file is opened only after the template parses, so an unreadable template
            // leaves savePath untouched.
            os = new FileOutputStream(savePath);
            doc.write(os);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not writing succeeded, output first; each
            // overload ignores null, which covers a failure before a stream was opened.
            closeStream(os);
            closeStream(is);
        }
    }

    /**
     * Close the InputStream
     */
    private static void closeStream(InputStream stream) {
        // Close failures are printed rather than thrown, so cleanup in a finally block cannot hide
        // an earlier error.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Close the OutputStream
     */
    private static void closeStream(OutputStream stream) {
        // Same null check and printed error as the InputStream overload.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
