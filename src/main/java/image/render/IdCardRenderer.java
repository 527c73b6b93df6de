/*
 * Composes one or two scanned card images onto a fixed-size white page bitmap. The CardSpec table
 * built in the constructor gives, per card type, the size each image is scaled to and the page
 * size. Callers set cardType and images before calling render, which loads images from
 * ScannerApp.bitmapCache or by decoding the path, rounds corners for the types usesRoundedCorners
 * accepts, and then centres one image or lays two out stacked or side by side. render writes the
 * cornerRadius field and passes it to roundCorners for the second image.
 */
package image.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import app.scanner.ScannerApp;
import app.util3.CommonUtils;
import payment.util.TextUtil;
import ui.task.GraphicsTextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdCardRenderer {
    public String cardType;
    public List<String> images;
    /**
     * render overwrites this with a value derived from the item width whenever rounded corners
     * apply, so it keeps the last such value between calls.
     */
    public int cornerRadius= 14;
    public Map<String, CardSpec> specs = new HashMap<>();
    public static IdCardRenderer instance = null;

    /**
     * Sizes in pixels: itemWidth and itemHeight are what each image is scaled to, canvasWidth and
     * canvasHeight the output page.
     */
    public static class CardSpec {
        public final int itemWidth;
        public final int itemHeight;
        public final int canvasWidth;
        public final int canvasHeight;

        public CardSpec(int iw, int ih, int cw, int ch) {
            this.itemWidth = iw;
            this.itemHeight = ih;
            this.canvasWidth = cw;
            this.canvasHeight = ch;
        }
    }



    /**
     * Keys must match cardType exactly for the lookup in render, while the layout checks use
     * substring matching.
     */
    public IdCardRenderer() {
        specs.put("IDCordDan",  new CardSpec(1820, 1264, 3307, 4677));
        specs.put("IDCord",  new CardSpec(1820, 1264, 3307, 4677));
        specs.put("YingHK",  new CardSpec(1820, 1264, 3307, 4677));
        specs.put("YingYeZhiZ",  new CardSpec(3307, 4677, 3307, 4677));
        specs.put("HuKouBen",  new CardSpec(2280, 1680, 3307, 4677));
        specs.put("HuZhao",  new CardSpec(1820, 1264, 3307, 4677));
        specs.put("JiaShiZ",  new CardSpec(1820, 1264, 3307, 4677));
        specs.put("IDCordAndYingHk",  new CardSpec(1820, 1264, 3307, 4677));
        specs.put("XinShiZ",  new CardSpec(1080, 3050, 3307, 4677));
        specs.put("Xin_ShiZ_X2",  new CardSpec(1820, 1264, 3307, 4677));
    }

    public Bitmap render() {
        // An unknown or null cardType finds no spec and gives a null result.
        CardSpec spec = specs.get(cardType);
        if(spec == null) {
            return null;
        }

        Bitmap canvas = Bitmap.createBitmap(spec.canvasWidth, spec.canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasDraw = new Canvas(canvas);
        canvasDraw.drawColor(Color.WHITE);

        Paint paint = GraphicsTextUtils.createAntiAliasPaint(true);
        // images must be set before render; an empty list gives null.
        if (images.isEmpty()) {
            return null;
        }
        // 准备正面的图像
        String imageFirst = images.get(0);
        Bitmap cachedImage = ScannerApp.bitmapCache.get(imageFirst);
        // A cached bitmap is used when present, otherwise the path is decoded; either way the
        // result is scaled to exactly itemWidth by itemHeight.
        Bitmap imageFirstBmp = Bitmap.createScaledBitmap(cachedImage == null? CommonUtils.shared.decodeSampledBitmap(imageFirst) : cachedImage, spec.itemWidth, spec.itemHeight, true);
        if(usesRoundedCorners()) {
            // The radius is 8% of half the item width, with integer division first: for width
            // 1820, 910 * 0.08 = 72.8, truncated to 72.
            int ImgRadius= (int)((spec.itemWidth/2)*0.08);
            // Stored so the second image gets the same radius.
            cornerRadius=ImgRadius;
            Log.i("LogUtils:", TextUtil.newBuilder("绘制圆角:").append(ImgRadius).toString());
            imageFirstBmp = roundCorners(imageFirstBmp,ImgRadius);
        }

        // Substring checks are case-sensitive, so IDCordAndYingHk does not match YingHK and goes
        // to the two-image layout. For YingYeZhiZ the item fills the page, so both centring
        // offsets are 0.
        if (cardType.contains("IDCordDan") || cardType.contains("YingHK") || cardType.contains("YingYeZhiZ")) {
            // 这些证件仅有 正面
            canvasDraw.drawBitmap(imageFirstBmp, (spec.canvasWidth - spec.itemWidth) / 2, (spec.canvasHeight - spec.itemHeight) / 2, paint);
        } else if (images.size() > 1) {

            // Other types given only one image draw nothing and return a blank white page.
            String imageSecond = images.get(1);
            cachedImage = ScannerApp.bitmapCache.get(imageSecond);
            // 再取出反面的图像
            Bitmap imageSecondBmp = Bitmap.createScaledBitmap(cachedImage == null? CommonUtils.shared.decodeSampledBitmap(imageSecond) : cachedImage, spec.itemWidth, spec.itemHeight, true);
             //执行个圆角处理
            if(usesRoundedCorners()) {
                imageSecondBmp = roundCorners(imageSecondBmp,cornerRadius);
            }
            int offsetY = 0;
            // Xin_ShiZ_X2 does not contain XinShiZ because of the underscores, so it is stacked.
            if (cardType.contains("XinShiZ")) {
                // 两张左右并排，向左右两侧偏移一点
                int xnewpos = (spec.canvasWidth - spec.itemWidth * 2) / 2;
                // For XinShiZ, (3307 - 2*1080)/2 = 573 of side margin; moving left by
                // (int)(573*0.2) = 114 puts the first image at x = 459.
                xnewpos -= (int) (xnewpos * 0.2);
                canvasDraw.drawBitmap(imageFirstBmp, xnewpos, (spec.canvasHeight - spec.itemHeight) / 2, paint);
                xnewpos = (spec.canvasWidth - spec.itemWidth * 2) / 2;
                // The second width equals itemWidth, since roundCorners keeps the size, so it
                // starts at 573 + 1080 + 114 = 1767, leaving a 228-pixel gap; both sit at y =
                // (4677 - 3050)/2 = 813.
                xnewpos +=  imageSecondBmp.getWidth() + (int) (xnewpos * 0.2);
                canvasDraw.drawBitmap(imageSecondBmp, xnewpos, (spec.canvasHeight - spec.itemHeight) / 2, paint);

            } else {
                // Spare height is split into equal gaps: for 1264-high items, (4677 - 2528)/3 =
                // 716, so the first image is at y 716 and the second at 1264 + 1432 = 2696, both
                // at x (3307 - 1820)/2 = 743.
                offsetY= (spec.canvasHeight - spec.itemHeight * 2) / 3;
                canvasDraw.drawBitmap(imageFirstBmp, (spec.canvasWidth - spec.itemWidth) / 2, offsetY, paint);
                offsetY += (spec.canvasHeight - spec.itemHeight * 2) / 3;
                canvasDraw.drawBitmap(imageSecondBmp, (spec.canvasWidth - spec.itemWidth) / 2, spec.itemHeight + offsetY, paint);
            }
            // Its pixels are already copied into the page, so the scaled image can be recycled.
            imageSecondBmp.recycle();

        }
        // Only the scaled source is recycled; the page bitmap is returned live.
        imageFirstBmp.recycle();
        return canvas;
    }
    public final Boolean usesRoundedCorners() {
        // Substring matching means the IDCord test alone also accepts IDCordDan and
        // IDCordAndYingHk; of the spec keys, only HuKouBen and YingYeZhiZ keep square corners.
        return cardType.contains("IDCordDan") ||
                cardType.contains("IDCord") ||
                cardType.contains("YingHK") ||
                cardType.contains("HuZhao") ||
                cardType.contains("IDCordAndYingHk") ||
                cardType.contains("XinShiZ") ||
                cardType.contains("Xin_ShiZ_X2") ||
                cardType.contains("JiaShiZ");
    }
    /**
     * Builds a transparent bitmap of the same size, paints an opaque rounded rectangle, then draws
     * the source with SRC_IN so pixels survive only inside the rectangle and the corners become
     * transparent. The input is recycled, so callers must use only the returned bitmap.
     */
    public final Bitmap roundCorners(Bitmap bitmap, int cornerRadius) {
        Bitmap roundedCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundedCornerBitmap);
        // With SRC_IN only this paint's alpha matters, so the grey itself never shows.
        final int color = 0xff424242;
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = cornerRadius;
        Paint paint=GraphicsTextUtils.createAntiAliasPaint(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        bitmap.recycle();
        return roundedCornerBitmap;
    }

}
