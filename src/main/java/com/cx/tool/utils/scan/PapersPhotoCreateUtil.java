/*
 * Composes photos of ID documents onto a fixed-size white page bitmap. One instance is kept:
 * getInstance creates it once and then stores the given card type key and photo paths on it.
 * createPhoto then looks up a PhotoSize, scales the first and possibly the second photo to that
 * photo size, optionally rounds their corners, and draws them centred, stacked or side by side.
 * Because the instance and its fields are shared, each getInstance call replaces the data set by
 * earlier callers, so getInstance has to come right before createPhoto.
 */
package com.cx.tool.utils.scan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.scanner.ScannerApp;
import app.cardtype.CardType;
import app.filescan.FileHelper;
import com.valrobex.base.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 证件照绘图工具类
 */
public class PapersPhotoCreateUtil {

    private List<String> papersPath;
    private String papersType;
    /**
     * The one shared instance returned by getInstance.
     */
    private static PapersPhotoCreateUtil photoCreateUtil;

    /**
     * 各证件类型的照片尺寸与背景尺寸
     */

    private Map<String, PhotoSize> photoSizeMap;

    private PapersPhotoCreateUtil() {
        initPhotoSize();
    }

    private void initPhotoSize() {
        // Keyed by CardType key; each entry gives photo width and height, then page width and
        // height, all in pixels. A type without an entry makes createPhoto return null.
        photoSizeMap = new HashMap<>();
        photoSizeMap.put(CardType.IDCordDan.getKey(), new PhotoSize(1820, 1264, 3307, 4677));
        photoSizeMap.put(CardType.IDCord.getKey(), new PhotoSize(1820, 1264, 3307, 4677));
        photoSizeMap.put(CardType.YingHK.getKey(), new PhotoSize(1820, 1264, 3307, 4677));
        // Photo size equals page size here, so the centred photo fills the whole page with zero
        // margins.
        photoSizeMap.put(CardType.YingYeZhiZ.getKey(), new PhotoSize(3307, 4677, 3307, 4677));
        photoSizeMap.put(CardType.HuKouBen.getKey(), new PhotoSize(2280, 1680, 3307, 4677));
        photoSizeMap.put(CardType.HuZhao.getKey(), new PhotoSize(1820, 1264, 3307, 4677));
        photoSizeMap.put(CardType.JiaShiZ.getKey(), new PhotoSize(1820, 1264, 3307, 4677));
        photoSizeMap.put(CardType.IDCordAndYingHk.getKey(), new PhotoSize(1820, 1264, 3307, 4677));
        // The only tall, narrow entry; createPhoto places its two photos side by side.
        photoSizeMap.put(CardType.XinShiZ.getKey(), new PhotoSize(1080, 3050, 3307, 4677));
        photoSizeMap.put(CardType.XinShiZX2.getKey(), new PhotoSize(1820, 1264, 3307, 4677));
    }

    public static PapersPhotoCreateUtil getInstance(String papersType, List<String> papersPath) {
        if (photoCreateUtil == null) {
            photoCreateUtil = new PapersPhotoCreateUtil();
        }
        photoCreateUtil.setData(papersType, papersPath);
        return photoCreateUtil;
    }

    private void setData(String papersType, List<String> papersPath) {
        this.papersType = papersType;
        this.papersPath = papersPath;
    }

    /**
     * 创建证件照扫描件
     *
     * @return 证件扫描件
     */
    public Bitmap createPhoto() {
        PhotoSize photoSize = photoSizeMap.get(papersType);
        if (photoSize == null) {
            return null;
        }
        // The page is created and painted white before the path check, so an empty path list still
        // returns null.
        Bitmap newBmp = Bitmap.createBitmap(photoSize.bgW, photoSize.bgH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBmp);
        canvas.drawColor(Color.WHITE);
        Paint mPaint = new Paint();
        //去除锯齿
        mPaint.setAntiAlias(true);

        if (papersPath.isEmpty()) {
            return null;
        }
        //默认第一张
        String onePhotoPath = papersPath.get(0);
        // A cached bitmap is preferred, otherwise the file is decoded; it is then scaled to
        // exactly w by h regardless of its aspect ratio.
        Bitmap oneBitmap = ScannerApp.bitmapCache.get(onePhotoPath);
        if (oneBitmap == null) {
            oneBitmap = FileHelper.INSTANCE.decodeScaledBitmap(onePhotoPath);
        }
        oneBitmap = Bitmap.createScaledBitmap(oneBitmap, photoSize.w, photoSize.h, true);
        //是否绘制圆角
        if (isUserRoundBitmap()) {
            // The radius is 8% of half the photo width: for width 1820, (int)(910*0.08) = 72; for
            // width 1080, 43. The value is stored in the roundPx field so the second photo below
            // reuses it.
            oneBitmap = getRoundBitmap(oneBitmap, roundPx = (int) ((photoSize.w / 2) * 0.08));
            LogUtils.showLog("绘制圆角:" + roundPx);
        }
        // Types matched here by substring show one centred photo; with the 1820x1264 size that is
        // left (3307-1820)/2 = 743 and top (4677-1264)/2 = 1706.
        if (papersType.contains(CardType.IDCordDan.getKey()) ||
                papersType.contains(CardType.YingHK.getKey()) ||
                papersType.contains(CardType.YingYeZhiZ.getKey())) {
            canvas.drawBitmap(oneBitmap, photoSize.getCenterLeftMargin(),
                    photoSize.getCenterTopMargin(), mPaint);
        } else {
            // The second photo is drawn only when a second path exists.
            if (papersPath.size() > 1) {
                //转换第二张
                String twoPhotoPath = papersPath.get(1);
                Bitmap twoBitmap = ScannerApp.bitmapCache.get(twoPhotoPath);
                if (twoBitmap == null) {
                    twoBitmap = FileHelper.INSTANCE.decodeScaledBitmap(twoPhotoPath);
                }
                twoBitmap = Bitmap.createScaledBitmap(twoBitmap, photoSize.w, photoSize.h, true);
                if (isUserRoundBitmap()) {
                    twoBitmap = getRoundBitmap(twoBitmap, roundPx);
                }
                if (papersType.contains(CardType.XinShiZ.getKey())) {
                    // Side-by-side layout: base margin (3307-2160)/2 = 573, offset (int)(573*0.2)
                    // = 114, so the photos start at x=459 and x=1767, leaving about 460 px at each
                    // side and 228 px between them, with top (4677-3050)/2 = 813.
                    int offset = (int) (photoSize.getTwoPageLeftMargin() * 0.2);
                    canvas.drawBitmap(oneBitmap, photoSize.getTwoPageLeftMargin() - offset,
                            photoSize.getCenterTopMargin(), mPaint);
                    canvas.drawBitmap(twoBitmap, photoSize.getTwoPageLeftMargin() +
                            twoBitmap.getWidth() + offset, photoSize.getCenterTopMargin(), mPaint);
                } else {
                    // The stacked layout splits the free height into three equal gaps:
                    // (4677-2*1264)/3 = 716, so the first photo's top is 716 and the second's is
                    // 1264+2*716 = 2696.
                    canvas.drawBitmap(oneBitmap, photoSize.getCenterLeftMargin(),
                            photoSize.getTwoPhotoTopMargin(), mPaint);
                    canvas.drawBitmap(twoBitmap, photoSize.getCenterLeftMargin(),
                            photoSize.h + photoSize.getTwoPhotoTopMargin() * 2, mPaint);
                }
                twoBitmap.recycle();
            }
        }
        // The scaled working bitmaps are freed once drawn; only the page bitmap is returned.
        oneBitmap.recycle();
        return newBmp;
    }

    /**
     * 判断类型是否需要绘制圆角
     *
     * @return 是否绘制
     */
    private Boolean isUserRoundBitmap() {
        // These are substring checks, so any type key containing one of these keys gets rounded
        // corners.
        return papersType.contains(CardType.IDCordDan.getKey()) ||
                papersType.contains(CardType.IDCord.getKey()) ||
                papersType.contains(CardType.YingHK.getKey()) ||
                papersType.contains(CardType.HuZhao.getKey()) ||
                papersType.contains(CardType.IDCordAndYingHk.getKey()) ||
                papersType.contains(CardType.XinShiZ.getKey()) ||
                papersType.contains(CardType.XinShiZX2.getKey()) ||
                papersType.contains(CardType.JiaShiZ.getKey());
    }

    /**
     * Overwritten by createPhoto before any rounding uses it; since it lives on the shared
     * instance, it keeps the last computed radius between calls.
     */
    private int roundPx = 14;//默认圆角大小

    /**
     * 获取圆角图片
     *
     * @param bitmap  需要绘制的源图片
     * @param roundPx 圆角半径
     * @return 圆角后的图片
     */
    private Bitmap getRoundBitmap(Bitmap bitmap, int roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final Paint paint = new Paint();

        paint.setAntiAlias(true);

        // Starts fully transparent; the rounded rectangle then serves as a mask, and SRC_IN keeps
        // source pixels only where the mask was drawn, so the corners stay transparent. Only the
        // mask colour's opaque alpha matters.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        // The input bitmap is recycled here, so callers must use only the returned one.
        bitmap.recycle();
        return output;
    }

    /**
     * w and h are the size of one photo, and bgW and bgH are the page size; every margin below
     * uses integer division.
     */
    private static class PhotoSize {
        private final int w;
        private final int h;
        private final int bgW;
        private final int bgH;

        public PhotoSize(int w, int h, int bgW, int bgH) {
            this.w = w;
            this.h = h;
            this.bgW = bgW;
            this.bgH = bgH;
        }

        private int getTwoPageAllMargin() {
            return bgW - w * 2;
        }

        private int getTwoPageLeftMargin() {
            return getTwoPageAllMargin() / 2;
        }

        private int getCenterLeftMargin() {
            return (bgW - w) / 2;
        }

        private int getCenterTopMargin() {
            return (bgH - h) / 2;
        }

        private int getTwoPhotoTopMargin() {
            return (bgH - h * 2) / 3;
        }
    }

}
