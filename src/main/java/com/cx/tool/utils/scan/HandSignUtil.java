/*
 * Turns a photographed signature into a PNG with transparent background: near-black pixels become
 * a fixed dark colour keeping their alpha, and all others become fully transparent.
 * getHandSignByImagePath decodes the image and runs translateBitmap, which calls getNewColor on
 * every pixel and counts kept pixels in the static liveColor. It then writes the result as PNG to
 * a file named by timestamp in a cache directory. If fewer than LiveColorMin pixels qualify, the
 * original bitmap is saved instead.
 */
package com.cx.tool.utils.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import com.valrobex.base.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 手写签名工具类
 */
public class HandSignUtil {

    /**
     * Largest allowed spread between the highest and lowest RGB channel for a pixel to count as
     * black.
     */
    private static final int mColorDifMax = 14;
    /**
     * The highest channel must be below this value for a pixel to count as black.
     */
    private static final int maxColorBlack = 145;

    /**
     * 获取签名路径
     *
     * @param context 上下文
     * @param bmpPath 图片源地址
     * @return 签名图片路径
     */
    public static String getHandSignByImagePath(Context context, String bmpPath) throws Exception {
        // 获得签名图片bitmap
        Bitmap signatureBitmap = translateBitmap(BitmapFactory.decodeFile(bmpPath));

        // 将签名bitmap，保存为图片，并获取图片路径
        File signatureFile = new File(getSaveImagePath(context));
        FileOutputStream out = new FileOutputStream(signatureFile);
        try {
            signatureBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        LogUtils.showLog("签名文件保存路径：" + signatureFile.toString());
        return signatureFile.toString();
    }

    /**
     * 获取存储图片的路径
     *
     * @param context 上下文
     * @return 路径
     */
    private static String getSaveImagePath(Context context) {
        String path;
        // The external cache is used when external storage is mounted or not removable; otherwise
        // the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                !Environment.isExternalStorageRemovable()) {//外部存储可用
            path = context.getExternalCacheDir().getPath();
        } else {
            path = context.getCacheDir().getPath();
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The name is the current time in milliseconds, so two calls in the same millisecond get
        // the same path.
        return new File(path, System.currentTimeMillis() + ".png").toString();
    }

    /**
     * Minimum count of kept pixels for the converted bitmap to be returned.
     */
    public static final int LiveColorMin = 5;
    /**
     * Count of near-black pixels, reset at the start of each translateBitmap call and raised by
     * getNewColor.
     */
    public static int liveColor;

    /**
     * 转换为签名Bitmap
     * @param originBitmap 原始图片对象
     * @return 修改后的图片对象
     */
    private static Bitmap translateBitmap(Bitmap originBitmap) {
        if (originBitmap == null) {
            LogUtils.showLog("originBitmap = null");
            return null;
        }
        Bitmap mFormatBitmap = originBitmap.copy(Bitmap.Config.ARGB_8888, false);
        int height = mFormatBitmap.getHeight();
        int width = mFormatBitmap.getWidth();

        //修改颜色后的图片对象
        Bitmap returnBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        liveColor = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                returnBitmap.setPixel(j, i, getNewColor(originBitmap.getPixel(j, i)));
            }
        }
        // With under five dark pixels the image is treated as having no strokes and is returned
        // unchanged.
        if (liveColor < LiveColorMin) { // 线条太少
            return originBitmap;
        }
        return returnBitmap;
    }

    /**
     * 获取新的颜色值
     *
     * @param oldColor 旧的颜色值
     */
    private static int getNewColor(int oldColor) {
        int alpha = Color.alpha(oldColor);
        // Kept pixels all get RGB (0,0,2) with their original alpha; all others become 0, which is
        // fully transparent.
        int newColor = Color.argb(alpha, 0, 0, 2);
        if (isBlackColor(oldColor)) {
            liveColor = liveColor + 1;
            return newColor;
        }
        return 0;
    }

    //根据RGB判断是否为近黑色
    private static boolean isBlackColor(int color) {
        int R = Color.red(color);
        int G = Color.green(color);
        int B = Color.blue(color);

        int maxValue = Math.max(Math.max(R, G), B);
        int minValue = Math.min(Math.min(R, G), B);
        // Example: (100,105,110) has max 110 < 145 and spread 10 <= 14, so it counts as black;
        // (100,100,120) has spread 20 and does not; (150,150,150) fails on its max.
        return black(maxValue, maxValue - minValue);
    }

    private static boolean black(int maxValue, int colorDif) {
        return maxValue < maxColorBlack && colorDif <= mColorDifMax;
    }
}
