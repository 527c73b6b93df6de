/*
 * Shows a bitmap scaled to fit the view, with a draggable ring over it, and reports the colour of
 * the bitmap pixel under the ring's centre. fitBitmapToView builds bitmapMatrix. updatePickPoint
 * inverts that matrix to turn a view point into a bitmap point in pickPoint, and shifts the swatch
 * shader so the same pixel sits at the centre of a round magnifier in the top-left corner. Each
 * onDraw reads that pixel into currentColor and fills the inner disc with it. A drag must feed the
 * same point to moveCircle and updatePickPoint so the ring and the pick point stay aligned.
 */
package com.cx.tool.view;

import util.DensityUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

public final class ColorPickerView extends View {
    public final int outerRadius;
    public final int innerRadius;

    public float centerX;
    public float centerY;

    public final RectF circleBounds;

    public Bitmap bitmap;
    public final Matrix bitmapMatrix;

    public final Paint whitePaint;
    public final Paint blackPaint;
    public final Paint redPaint;
    /**
     * The swatch is a circle 2*outerRadius wide whose centre is (halfSize, halfSize).
     */
    public final int halfSize;
    public final int scale;
    public final ShapeDrawable swatchDrawable;
    public final Matrix shaderMatrix;
    /**
     * This buffer is reused by Matrix.getValues, so updatePickPoint allocates nothing on each
     * touch move.
     */
    public final float[] matrixValues;
    public final PointF pickPoint;
    public String currentColor;//当前取色点的颜色
    public boolean touched;//是否触摸在取色盘上

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.outerRadius = DensityUtils.dp2px(context, 40f);
        this.innerRadius = DensityUtils.dp2px(context, 35f);
        this.circleBounds = new RectF();
        this.bitmapMatrix = new Matrix();
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setAntiAlias(true);
        blackPaint = new Paint();
        blackPaint.setColor(Color.BLACK);
        blackPaint.setAntiAlias(true);
        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAntiAlias(true);
        this.halfSize = outerRadius;
        this.scale = 1;
        this.swatchDrawable = new ShapeDrawable(new OvalShape());
        this.shaderMatrix = new Matrix();
        this.matrixValues = new float[9];
        this.pickPoint = new PointF();
    }

    //根据当前的取色坐标位置获取像素点
    private String getBmpColor() {
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(bitmap);
        int x = (int) pickPoint.x;
        int y = (int) pickPoint.y;
        // A coordinate at or below 0, or at or past the width or height, gives null, and onDraw
        // then keeps the previous disc colour.
        if (x <= 0 || y <= 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            Log.e("LogUtils", "超出位图大小");
            return null;
        }
        int pixel = bitmap.getPixel(x, y);
        // always eight hex digits so that Color.parseColor accepts it
        return "#" + String.format("%08x", pixel);
    }

    public final void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // The scaled copy only feeds the swatch shader; the field bitmap stays unscaled for
        // getPixel and for the main draw.
        Bitmap bitmapChangeSize = Bitmap.createScaledBitmap(bm, scale * bm.getWidth(), scale * bm.getHeight(), true);
        BitmapShader shader = new BitmapShader(bitmapChangeSize,
                Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        swatchDrawable.getPaint().setShader(shader);
        swatchDrawable.setBounds(0, 0, halfSize * 2, halfSize * 2);
        // If the view has no size yet, fitBitmapToView does nothing, and onSizeChanged does the
        // fit later.
        fitBitmapToView(getWidth(), getHeight());
        invalidate();
    }

    //移动时刷新bitmap取色点以及背景
    public final void updatePickPoint(float touchX, float touchY) {
        // bitmapMatrix only ever holds a scale and a translation, so indices 0 and 4 are the
        // scales, 2 and 5 are the shifts, and inverting it is a subtract then a divide. For
        // example, with scale 2 and shift (0,0), a touch at (500,400) picks bitmap pixel
        // (250,200).
        bitmapMatrix.getValues(matrixValues);
        float scaleX = matrixValues[0];
        float scaleY = matrixValues[4];
        float transX = matrixValues[2];
        float transY = matrixValues[5];
        float pickX = (touchX - transX) / scaleX;
        float pickY = (touchY - transY) / scaleY;
        Shader shader = swatchDrawable.getPaint().getShader();
        if (shader != null) {
            // Shifting the shader by halfSize minus the picked position puts bitmap pixel (pickX,
            // pickY) at the swatch centre, under the red dot drawn in onDraw.
            shaderMatrix.setTranslate((float) halfSize - scale * pickX * 1.0f, (float) halfSize - scale * pickY * 1.0f);
            shader.setLocalMatrix(this.shaderMatrix);
        }

        this.pickPoint.set(pickX, pickY);
    }

    public final String getNowColor() {
        return this.currentColor;
    }

    //调整位图最大尺寸
    public final void fitBitmapToView(int viewWidth, int viewHeight) {
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) {
            return;
        }

        if (viewWidth > 0 && viewHeight > 0) {
            float scaleHeight = 1.0f * viewHeight / bitmap.getHeight();
            float scaleWidth = 1.0f * viewWidth / bitmap.getWidth();
            float scale = Math.min(scaleHeight, scaleWidth);
            // Example: a 500x400 bitmap in a 1000x800 view gives scale 2. Scaling about the bitmap
            // centre (250,200) sends its corner to (-250,-200), and the shift of (250,200) brings
            // it back to (0,0), so the bitmap fills the view centred.
            float dx = (viewWidth - bitmap.getWidth()) / 2;
            float dy = (viewHeight - bitmap.getHeight()) / 2;
            bitmapMatrix.setTranslate(0f, 0f);
            bitmapMatrix.setScale(scale, scale, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            bitmapMatrix.postTranslate(dx, dy);
            // Resets the pick point to the view centre, which is where onSizeChanged places the
            // ring.
            updatePickPoint(viewWidth / 2f, viewHeight / 2f);
        }
    }

    //刷新取色圈的中心位置
    public final void moveCircle(float x, float y) {
        this.centerX = x;
        this.centerY = y;
        // The hit box is a square of half-width outerRadius/2, smaller than the drawn ring; with
        // an outerRadius of 80 px, a press must land within 40 px of the centre on each axis.
        int radius = this.outerRadius / 2;
        this.circleBounds.set(x - radius, y - radius, x + radius, y + radius);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            Bitmap source;
            if (bitmap != null) {
                source = bitmap;
                Objects.requireNonNull(source);
                canvas.drawBitmap(source, this.bitmapMatrix, this.whitePaint);
                canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.outerRadius * 1.0F, this.whitePaint);
                // currentColor is refreshed only here, so getNowColor returns the colour from the
                // last draw.
                currentColor = getBmpColor();
                if (currentColor != null)
                    this.blackPaint.setColor(Color.parseColor(currentColor));
                canvas.drawCircle((float) this.centerX, (float) this.centerY, (float) this.innerRadius * 1.0F, this.blackPaint);
                swatchDrawable.draw(canvas);
                canvas.drawCircle((float) this.halfSize, (float) this.halfSize, 10.0F, this.redPaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.moveCircle(getWidth() / 2f, this.getHeight() / 2f);
        this.fitBitmapToView(width, height);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside circleBounds arms dragging; otherwise later moves are
                // ignored.
                this.touched = this.circleBounds.contains(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touched) {
                    float x = event.getX();
                    float y = event.getY();
                    this.updatePickPoint(x, y);
                    this.moveCircle(x, y);
                    this.invalidate();
                }
        }

        // Returning true once touched keeps ACTION_MOVE events arriving for the rest of the
        // gesture.
        return super.onTouchEvent(event) || this.touched;
    }
}
