/*
 * Image view that can paint a text watermark over its drawable and can capture itself into a
 * bitmap. The constructor configures the shared WatermarkGenerator instance. When watermarkEnabled
 * is set, onDraw asks that generator for a watermark sized to the drawable and draws it through
 * the image matrix, so it scales with the picture. getCanvasBmp renders the view at its current
 * size. When viewState is 0 and sourceBitmap, bitmapMatrix and bounds have been set, it also
 * composites the transformed sourceBitmap centred within bounds.
 */
package com.valrobex.base.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import app.imaging.WatermarkGenerator;

public final class WaterMarkView extends androidx.appcompat.widget.AppCompatImageView {

    public final Paint paint;
    public final WatermarkGenerator config;
    public String watermarkText = "请勿盗用";
    public int textColor;
    public boolean watermarkEnabled;
    public Bitmap sourceBitmap;
    public Matrix bitmapMatrix;
    public Rect bounds;
    /**
     * Stays null until setViewState is called, and null skips the composite in getCanvasBmp.
     */
    public Integer viewState;

    public WaterMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        this.textColor = Color.parseColor("#FFFB9D11");// 设置水印文字颜色


        // The generator is a static instance shared by every WaterMarkView. Each constructor
        // rewrites its alpha, size and spacing, and onDraw rewrites its text colour, so the last
        // writer wins for all views.
        if (WatermarkGenerator.instance == null) {
            WatermarkGenerator.instance = new WatermarkGenerator(null);
        }

        WatermarkGenerator config = WatermarkGenerator.instance;
        config.alpha = 0.4F;
        config.textSize = 14.0F;
        config.spacing = 20.0F;
        this.config = config;
    }

    public final Bitmap getCanvasBmp() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            Log.i("LogUtils:", "空的 mDrawable ---->");
            return null;
        } else {
            int newBmpW = getWidth();
            int newBmpH = getHeight();

            // Width and height are 0 before layout, so the unchanged sourceBitmap is returned
            // instead, and it may be null.
            if (newBmpW <= 0 || newBmpH <= 0) {
                Log.e("LogUtils", "VIEW还没加载出来 newBmpW <= 0");
                return sourceBitmap;
            }
            Bitmap canvasBitmap = Bitmap.createBitmap(newBmpW, newBmpH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(canvasBitmap);
            drawable.draw(canvas);

            // draw runs the view's full draw pass over the raw drawable, including the watermark
            // from onDraw, into the same bitmap.
            draw(canvas);
            if (sourceBitmap != null && bounds != null && bitmapMatrix != null) {
                Integer viewState = this.viewState;
                // Only a state of exactly 0 composites. A null or any other state returns the
                // plain capture.
                if (viewState != null && viewState == 0) {
                    Bitmap sourceBitmap = this.sourceBitmap;

                    // 创建一个和 Canvas 大小一致的空 Bitmap
                    Bitmap finalBitmap = Bitmap.createBitmap(newBmpW, newBmpH, Bitmap.Config.ARGB_8888);
                    Canvas finalCanvas = new Canvas(finalBitmap);

                    // 创建一个经过 Matrix 变换后的 Bitmap
                    Bitmap matrixBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), this.bitmapMatrix, false);

                    // 清空目标 Bitmap
                    finalCanvas.drawColor(Color.TRANSPARENT);

                    Rect src1 = new Rect(0, 0, matrixBitmap.getWidth(), matrixBitmap.getHeight());
                    Rect dst1 = this.bounds;
                    // The offsets centre the transformed bitmap within bounds. With bounds of 300
                    // by 200 and a 200 by 100 bitmap, both offsets are 50 and it is drawn
                    // unscaled. A bitmap larger than bounds gives negative offsets, so the
                    // destination extends past bounds. An odd difference such as 101 gives an
                    // offset of 50 and a destination one pixel wider than the bitmap.
                    int  wOffset  = (dst1.width()- matrixBitmap.getWidth()) / 2;
                    int  hOffset  = (dst1.height() - matrixBitmap.getHeight()) / 2;

                    Rect src2 = src1;
                    Rect dst2 = new Rect(dst1.left + wOffset, dst1.top + hOffset, dst1.right - wOffset, dst1.bottom - hOffset);

                    finalCanvas.drawBitmap(matrixBitmap, src2, dst2, this.paint);

                    // 绘制最终结果到目标 Canvas
                    canvas.drawBitmap(finalBitmap, 0.0F, 0.0F, this.paint);

                    Log.i("LogUtils:", "绘制签名的内容完毕");
                }
            }


            return canvasBitmap;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (watermarkEnabled) {
            if (this.getDrawable() == null) {
                return;
            }

            WatermarkGenerator generator = this.config;
            generator.textColor = textColor;

            Context context = this.getContext();
            // The watermark is sized to the drawable's intrinsic size, in the drawable's
            // coordinates. Drawing it with the image matrix therefore maps it exactly as the image
            // is mapped. A new bitmap is created on every draw.
            Bitmap watermarkBitmap = generator.createWatermark(context, watermarkText, this.getDrawable().getIntrinsicWidth(), this.getDrawable().getIntrinsicHeight());
            if (watermarkBitmap == null || this.getImageMatrix() == null || canvas == null) {
                return;
            }

            // Skipped above when the generator returns null.
            canvas.drawBitmap(watermarkBitmap, this.getImageMatrix(), this.paint);
        }
    }

    /**
     * Passing 0 enables the composite in getCanvasBmp.
     */
    public final void setViewState(int state) {
        this.viewState = state;
    }

}
