/*
 * Builds, once per activity, a tall image with the page bitmap on top and a watermark resource
 * drawn beneath it, storing it in the activity's longBitmap. When the watermark is at least as
 * wide, the page is centered and the result is cropped back to the page width; otherwise the
 * watermark is centered under the page. It returns true every time, including when longBitmap
 * already existed.
 */
package app.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.cx.tool.R;
import com.cx.tool.activity.PDFLongImageActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import ui.task.GraphicsTextUtils;
import util.AppUtils;

public final class WatermarkLongImageAction extends Lambda<Boolean> implements Function0<Boolean> {
    public final PDFLongImageActivity activity;
    public final Bitmap bitmap;

    public WatermarkLongImageAction(PDFLongImageActivity pDFLongImageActivity, Bitmap bitmap) {
        super(0);
        this.activity = pDFLongImageActivity;
        this.bitmap = bitmap;
    }

    @Override // Function0
    public final Boolean invoke() {
        PDFLongImageActivity pDFLongImageActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        AppUtils.checkNotNullExpressionValue(bitmap, "showBmp");
        // The watermarked image is built once and kept on the activity
        if (pDFLongImageActivity.longBitmap == null) {
            Bitmap decodeResource = BitmapFactory.decodeResource(pDFLongImageActivity.getResources(), R.mipmap.water_mark_long_top);
            int width;
            boolean watermarkWider;
            // Equal widths fail this test and take the watermark-wider path with a margin of zero.
            if (bitmap.getWidth() > decodeResource.getWidth()) {
                width = bitmap.getWidth();
                watermarkWider = false;
            } else {
                width = decodeResource.getWidth();
                watermarkWider = true;
            }
            // The height is the sum of both, e.g. a 1000x3000 page with a 1080x200 watermark gives
            // a 1080x3200 canvas filled white.
            Bitmap createBitmap = Bitmap.createBitmap(width, decodeResource.getHeight() + bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint createAntiAliasPaint = GraphicsTextUtils.createAntiAliasPaint(true);
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawColor(Color.WHITE);
            if (watermarkWider) {
                // In that example the margin is (1080 - 1000) / 2 = 40, so the page is drawn at x
                // 40 and the watermark at y 3000.
                float width3 = (decodeResource.getWidth() - bitmap.getWidth()) / 2.0f;
                canvas.drawBitmap(decodeResource, 0.0f, (float) bitmap.getHeight(), createAntiAliasPaint);
                canvas.drawBitmap(bitmap, width3, 0.0f, createAntiAliasPaint);
                Log.i("LogUtils:", "水印宽大于图片宽");
                // The watermark is recycled once drawn and the uncropped canvas at the end of this
                // branch; only the cropped bitmap stays referenced.
                decodeResource.recycle();
                AppUtils.checkNotNullExpressionValue(createBitmap, "preWatermarkImage");
                // Crop the combined image back to the page width
                int width4 = (int) (((float) createBitmap.getWidth()) - (2.0f * width3));
                int height2 = createBitmap.getHeight();
                // The crop origin (40, 0) is mapped through the inverse of the activity's
                // imageMatrix, and the canvas is shifted by minus that point into a 1000x3200
                // bitmap; with an identity matrix the 40-pixel margins, and the watermark's sides,
                // are cut off.
                float[] fArr = {width3, 0.0f};
                float[] fArr2 = {0.0f, 0.0f};
                Matrix matrix = new Matrix();
                pDFLongImageActivity.imageMatrix.invert(matrix);
                matrix.mapPoints(fArr2, fArr);
                Matrix matrix2 = new Matrix();
                Bitmap createBitmap2 = Bitmap.createBitmap(width4, height2, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(createBitmap2);
                matrix2.postTranslate(-fArr2[0], -fArr2[1]);
                canvas2.drawColor(Color.WHITE);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                canvas2.drawBitmap(createBitmap, matrix2, paint);
                AppUtils.checkNotNullExpressionValue(createBitmap2, "bitmap");
                pDFLongImageActivity.longBitmap = createBitmap2;
                createBitmap.recycle();
            } else {
                // With a wider page, e.g. 1200 against 1080, the watermark sits at x (1200 - 1080)
                // / 2 = 60 below the page and no crop is needed.
                canvas.drawBitmap(decodeResource, (bitmap.getWidth() - decodeResource.getWidth()) / 2.0f, (float) bitmap.getHeight(), createAntiAliasPaint);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, createAntiAliasPaint);
                Log.i("LogUtils:", "图片宽大于水印宽");
                pDFLongImageActivity.longBitmap = createBitmap;
                decodeResource.recycle();
            }
        }
        return Boolean.TRUE;
    }
}
