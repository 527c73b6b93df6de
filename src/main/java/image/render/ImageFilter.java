/*
 * Turns an image into a copy that keeps only dark, nearly grey pixels and writes it as a PNG in
 * the app's cache directory, returning the file path. Each pixel is either kept as near-black with
 * its own alpha or cleared to transparent, and the kept ones are counted in darkPixelCount. When
 * fewer than 5 are found, the decoded image is written unchanged instead.
 */
package image.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFilter {

    /**
     * Static, so all calls share it; each filtering pass resets it first and leaves its own count
     * behind.
     */
    public static  int darkPixelCount=0;

    public static  String saveFilteredBitmap(Context mContext, String mImagePath) throws Exception {
        Bitmap originBitmap = null;
        Bitmap secondBitmap = null;//只保留深色像素的图
        // decodeFile returns null for an unreadable file. The method then throws before any
        // output file is created.
        originBitmap = BitmapFactory.decodeFile(mImagePath);
        if (originBitmap == null) {
            Log.i("LogUtils:", "originBitmap = null");
            throw new IOException("Cannot decode image: " + mImagePath);
        } else {
            Bitmap bitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, false);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            secondBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            //图片处理
            boolean isBlackLabel = false;
            darkPixelCount=0;
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int currentColor = originBitmap.getPixel(x, y);
                    int m_alpha = Color.alpha(currentColor);
                    int m_red = Color.red(currentColor);
                    int m_green = Color.green(currentColor);
                    int m_blue = Color.blue(currentColor);
                    int max = Math.max(Math.max(m_red, m_green), m_blue);
                    int min = Math.min(Math.min(m_red, m_green), m_blue);
                    int diff = max - min;
                    // A pixel is dark when its brightest channel is below 145 and its channels
                    // differ by at most 14: (120, 118, 110) passes with spread 10, while (120,
                    // 100, 90) fails with spread 30.
                    isBlackLabel = (max < 145 && diff <= 14);
                    if (isBlackLabel) {
                        darkPixelCount++;
                        currentColor = Color.argb(m_alpha, 0, 0, 2);
                    } else {
                        isBlackLabel = false;
                        // Zero is fully transparent, so non-dark pixels vanish from the saved PNG.
                        currentColor = 0;
                    }
                    secondBitmap.setPixel(x, y, currentColor);
                }
            }
            if(darkPixelCount<5)
                secondBitmap=originBitmap;
        }

        String savePath;
        File filePic;
        long timestamp = System.currentTimeMillis();
        savePath = mContext.getCacheDir().getPath();
        // The external cache path replaces the internal one when storage is mounted or not
        // removable.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            savePath = mContext.getExternalCacheDir().getPath();
        }
        File folder = new File(savePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file is named after the current time in milliseconds.
        filePic = new File(savePath, timestamp + ".png");
        savePath = filePic.toString();
        filePic = new File(savePath);

        // try-with-resources closes the stream even if compress throws; the quality value has no
        // effect for lossless PNG.
        try (FileOutputStream out = new FileOutputStream(filePic)) {
            secondBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Log.i("LogUtils:", "签名文件保存路径：" + filePic.toString());
        return filePic.toString();
    }

}
