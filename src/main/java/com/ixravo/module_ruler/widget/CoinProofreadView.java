/*
 * Draws a resizable square whose initial side is currentCoin.length scaled by DipConverter.dp, and
 * reports a scale from its current side. onSizeChanged centres the square. onTouchEvent drags the
 * left-top or right-bottom handle while keeping the shape square and within limits. onDraw paints
 * handles, dashed edges and an inscribed circle from the shared left, top, right and bottom
 * fields.
 */
package com.ixravo.module_ruler.widget;

import ui.task.GraphicsTextUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import measure.DipConverter;
import app.ruler.model.CoinItem;

/**
 * 描述：硬币校准的view
 */
public final class CoinProofreadView extends View {
    public final Paint linePaint;
    public final Paint fillPaint;
    public final Paint highlightPaint;
    /**
     * Smallest allowed side, 0.8 of the RMB_0_1 length scaled by dp; any drag step that would
     * shrink the square below it is undone.
     */
    public final float minSpan;
    public float lastTouchX;
    public float lastTouchY;
    public float circleRadius;
    public float top;
    public float left;
    public float right;
    public float bottom;
    public int dragMode;         // 拖动模式：1 拖动左顶点，2 拖动右底点，3 无拖动

    public CoinItem currentCoin = CoinItem.RMB_0_5;

    public CoinProofreadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.circleRadius = 3 * DipConverter.dp;

        Paint linePaint = new Paint();
        GraphicsTextUtils.applyPaintColor("#28C57C", linePaint, true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f);
        this.linePaint = linePaint;

        Paint fillPaint = new Paint();
        GraphicsTextUtils.applyPaintColor("#28C57C", fillPaint, true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2f);
        this.fillPaint = fillPaint;

        Paint highlightPaint = new Paint();
        GraphicsTextUtils.applyPaintColor("#87EAB3", highlightPaint, true);
        highlightPaint.setStyle(Paint.Style.FILL);
        this.highlightPaint = highlightPaint;

        this.minSpan = CoinItem.RMB_0_1.length * 0.8f * DipConverter.dp;
        this.dragMode = 3;
    }

    /**
     * Side length per unit of coin length, times ten. Example: a 60 px side with coin length 20
     * gives 60 / 20 * 10 = 30.
     */
    public final float getUnitCMLength() {
        return (right - left) / currentCoin.length * 10;
    }

    @Override
    public void onDraw(@Nullable Canvas canvas) {
        super.onDraw(canvas);
        int xCount;
        float cx = left + (right - left) / 2;
        float cy = top + (bottom - top) / 2;
        // 左顶圆点
         if (canvas != null) canvas.drawCircle(left, top, circleRadius, fillPaint); // 左顶圆点
        // 右底圆点
         if (canvas != null) canvas.drawCircle(right, bottom, circleRadius, fillPaint); // 右底圆点
        // x横向刻度
        xCount = (int) ((right - left) / DipConverter.dp / 2);
        // One tick every 2 dp, each 1 dp long, gives dashed edges; a 40 dp side makes 20 ticks per
        // edge. The vertical edges reuse xCount, which matches only because width and height are
        // kept equal.
        float startX = left;
        float startY = top;
        for (int i = 0; i < xCount; i++) {
             if (canvas != null) canvas.drawLine(startX, top, startX + DipConverter.dp, top, linePaint); // 画顶部刻度
             if (canvas != null) canvas.drawLine(startX, bottom, startX + DipConverter.dp, bottom, linePaint); // 画底部刻度
            startX += 2 * DipConverter.dp;
             if (canvas != null) canvas.drawLine(left, startY, left, startY + DipConverter.dp, linePaint); // 画左侧刻度
             if (canvas != null) canvas.drawLine(right, startY, right, startY + DipConverter.dp, linePaint); // 画右侧刻度
            startY += 2 * DipConverter.dp;
        }
        // 高亮圆形区域
         if (canvas != null) canvas.drawCircle(cx, cy, (right - left) / 2, highlightPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float coinLength = currentCoin.length * DipConverter.dp;
        // Centres the square: with w = 1080 and a 60 px coin side, left = 510 and right = 570. Any
        // dragged size is discarded whenever the view size changes.
        left = (w - coinLength) / 2;
        right = left + coinLength;
        top = (h - coinLength) / 2;
        bottom = top + coinLength;
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        if (event == null) return super.onTouchEvent(event);
        int action = event.getAction();
        float touchX = event.getX();
        float touchY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float leftTopDistance = Math.abs(left - touchX);
                float topLeftDistance = Math.abs(top - touchY);
                float rightBottomDistance = Math.abs(right - touchX);
                float bottomRightDistance = Math.abs(bottom - touchY);

                // A touch hits a handle when it lies within circleRadius of it on both axes; the
                // left-top handle is tested first, so it wins if both qualify.
                if (leftTopDistance < circleRadius && topLeftDistance < circleRadius) {
                    dragMode = 1;
                } else if (rightBottomDistance < circleRadius && bottomRightDistance < circleRadius) {
                    dragMode = 2;
                } else {
                    dragMode = 3;
                }

                lastTouchX = touchX;
                lastTouchY = touchY;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = touchX - lastTouchX;
                float deltaY = touchY - lastTouchY;
                // The larger component of the motion is applied to both coordinates so the shape
                // stays square; for dx = 5 and dy = -2, delta is 5.
                float delta = Math.abs(deltaX) > Math.abs(deltaY) ? deltaX : deltaY;

                if (dragMode == 1) {
                    left += delta;
                    top += delta;

                    // A bad step is undone rather than clamped, so a move that would cross the
                    // edge or the minimum side leaves the handle where it was.
                    if (left <= 0 || top <= 0) { // 检查范围
                        left -= delta;
                        top -= delta;
                    } else if (right - left < minSpan || bottom - top < minSpan) {
                        left -= delta;
                        top -= delta;
                    }
                    invalidate();
                } else if (dragMode == 2) {
                    right += delta;
                    bottom += delta;

                    if (right + DipConverter.dp >= getWidth() || bottom + DipConverter.dp >= getHeight()) { // 最大面板检查
                        right -= delta;
                        bottom -= delta;
                    } else if (right - left < minSpan || bottom - top < minSpan) {
                        right -= delta;
                        bottom -= delta;
                    }
                    invalidate();
                }

                // The last position is updated even when the step was undone, so the next delta is
                // measured from here.
                lastTouchX = touchX;
                lastTouchY = touchY;
                break;

            default:
                dragMode = 3;   // 无拖动
                break;
        }

        // Returning true while dragging keeps the rest of the gesture coming to this view; a down
        // outside both handles falls through to the default handling.
        if (dragMode != 3) {
            return true; // 已处理触摸事件
        }
        return super.onTouchEvent(event); // 未处理触摸事件
    }

    public final CoinItem getCurrentCoin() {
        return this.currentCoin;
    }

    /**
     * Only the coin is replaced: the square keeps its bounds until the next onSizeChanged, while
     * getUnitCMLength divides by the new length at once.
     */
    public final void setCurrentCoin(CoinItem currentCoin) {
        this.currentCoin = currentCoin;
    }

}
