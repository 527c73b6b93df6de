/*
 * Draws the scanner overlay above the camera preview: a darkened mask around the framing
 * rectangle, an optional border, corner marks and a horizontal laser line at scanLineY.
 * setZxingConfig must run before drawing because it creates the paints that onDraw uses.
 * setCameraManager supplies the rectangles, and onDraw draws nothing until it and both rectangles
 * are present. The first full draw also starts an endless ValueAnimator over the rectangle's
 * height, reporting to a ScanLineListener. Detaching cancels and drops the animator so a later
 * draw rebuilds it.
 */
package me.goldze.mvvmhabit.zxinglibrary.view;

import com.valrobex.androidscanner.R;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import zxing.ZxingConfig;

import app.scan.listener.ScanLineListener;

import java.util.ArrayList;
import java.util.List;

import context.AppContextProvider;

import enhance.EnhanceStartAction;

/****
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial transparency outside
 * it, as well as the laser scanner animation.
 */
public final class ViewfinderView extends View {

    /**
     * -1 means no border; it stays -1 when the config's borderColorResId is -1.
     */
    public int borderColor = -1;
    public int cornerColor;
    public int laserColor;
    public int maskColor = ContextCompat.getColor(getContext(), R.color.viewfinder_mask);

    public Paint maskPaint;
    public Paint cornerPaint;
    public Paint borderPaint;
    public Paint laserPaint;

    public List<EnhanceStartAction> resultPoints;

    /**
     * onDraw only reads this y position for the laser line and never changes it.
     */
    public int scanLineY;
    public ValueAnimator scanAnimator;
    public AppContextProvider cameraManager;
    public Rect framingRect;
    public ZxingConfig zxingConfig;


    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ContextCompat.getColor(getContext(), R.color.viewfinder_frame);
        ContextCompat.getColor(getContext(), R.color.viewfinder_laser);
        resultPoints = new ArrayList<>(10);
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        // The framing rectangle is fetched again on every draw, while previewFrame is only checked
        // for null.
        framingRect = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getPreviewFrame();
        if (framingRect == null || previewFrame == null) {
            return;
        }
        if (scanAnimator == null) {
            // The animator is built on the first draw while attached, from the framing rect at that
            // time; later changes to the rect do not change its range.
            scanAnimator = ValueAnimator.ofInt(framingRect.top, framingRect.bottom);
            // Each 3-second pass slows near the bottom, then restarts at the top, forever.
            scanAnimator.setDuration(3000);
            scanAnimator.setInterpolator(new DecelerateInterpolator());
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.addUpdateListener(new ScanLineListener(this));
            scanAnimator.start();
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        Rect frame = framingRect;

        // Draw the exterior (i.e. outside the framing rect) darkened
        maskPaint.setColor(maskColor);
        // The four strips leave the framing rectangle uncovered, with its right column and bottom
        // row included. For example, with right=500 the right strip starts at x=501.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
        canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

        // border
        Rect border = framingRect;
        // borderPaint is only created under this same condition, so the check also keeps a null
        // paint from being drawn.
        if (borderColor != -1) { // When borderColor = -1,do not draw border
            canvas.drawRect(border, borderPaint);
        }

        // corner
        int length = (int) (border.width() * 0.07);
        int strokeWidth = (int) (length * 0.2);  // thickness of the corner marks
        if (strokeWidth > 15) {
            strokeWidth = 15;
        }

        // top-left
        canvas.drawRect(border.left - strokeWidth, border.top, border.left, border.top + length, cornerPaint);
        canvas.drawRect(border.left - strokeWidth, border.top - strokeWidth, border.left + length, border.top, cornerPaint);
        // top-right
        canvas.drawRect(border.right, border.top, border.right + strokeWidth, border.top + length, cornerPaint);
        canvas.drawRect(border.right - length, border.top - strokeWidth, border.right + strokeWidth, border.top, cornerPaint);
        // bottom-left
        canvas.drawRect(border.left - strokeWidth, border.bottom - length, border.left, border.bottom, cornerPaint);
        canvas.drawRect(border.left - strokeWidth, border.bottom, border.left + length, border.bottom + strokeWidth, cornerPaint);
        // bottom-right
        canvas.drawRect(border.right, border.bottom - length, border.right + strokeWidth, border.bottom, cornerPaint);
        canvas.drawRect(border.right - length, border.bottom, border.right + strokeWidth, border.bottom + strokeWidth, cornerPaint);

        // draw laser
        canvas.drawLine(border.left, scanLineY, border.right, scanLineY, laserPaint);
    }


    /**
     * Call this before the view draws, since maskPaint, cornerPaint and laserPaint are created
     * only here.
     */
    public void setZxingConfig(ZxingConfig zxingConfig) {
        this.zxingConfig = zxingConfig;

        cornerColor = ContextCompat.getColor(getContext(), this.zxingConfig.cornerColorResId);
        if (this.zxingConfig.borderColorResId != -1)
            borderColor = ContextCompat.getColor(getContext(), this.zxingConfig.borderColorResId);
        laserColor = ContextCompat.getColor(getContext(), this.zxingConfig.laserColorResId);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(cornerColor);
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setStrokeWidth(dpToPx(1));

        if (borderColor != -1) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The color is looked up again from the resource instead of reusing borderColor.
            borderPaint.setColor(ContextCompat.getColor(getContext(), this.zxingConfig.borderColorResId));
            borderPaint.setStrokeWidth(dpToPx(1));
            borderPaint.setStyle(Paint.Style.STROKE);
        }

        laserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        laserPaint.setStrokeWidth(dpToPx(2));
        laserPaint.setStyle(Paint.Style.FILL);
        laserPaint.setDither(true);
        laserPaint.setColor(laserColor);
    }


    /**
     * The pixel value is truncated, so 1 dp at density 2.75 gives 2 px.
     */
    public final int dpToPx(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Until this is set, onDraw returns at once and the overlay stays blank.
     */
    public void setCameraManager(AppContextProvider cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling and nulling here means the next draw after re-attaching builds a new animator
        // from the current framing rectangle.
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator = null;
        }
        super.onDetachedFromWindow();
    }


}
