/*
 * Draws a semicircular protractor and lets the user pick an angle by touch. Each onDraw reads the
 * current size and derives the radius and the baseline position from it. It then translates the
 * canvas so the circle centre sits on that baseline and draws ticks for each degree from 1 to 179,
 * labels every ten degrees, a semicircle outline, a pointer line and the chosen angle as large
 * text. onTouchEvent uses the size and arcTop values saved by the last draw to turn a touch into a
 * pointer end point and a whole-degree angle, then invalidates to redraw.
 */
package com.ixravo.module_ruler.widget;

import payment.util.TextUtil;

import app.util2.AppUtils;

import ui.task.GraphicsTextUtils;

import joiner.PathJoiner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.elmemex.ruler.R;

public class CycleRulerViewNew extends View {

    /**
     * Pointer end on the circle, in the translated coordinates onDraw uses; null until the first
     * touch, so no pointer line is drawn before then.
     */
    public CyclePoint touchPoint;
    public Paint backgroundPaint;
    public Paint tickPaint;
    public Paint textPaint;
    public Paint borderPaint;

    /**
     * Size and layout values are recomputed by each onDraw and read by onTouchEvent, so a touch
     * before the first draw sees zeros.
     */
    public int viewWidth;
    public int viewHeight;
    public float radius;
    public float arcTop;

    /**
     * Selected angle in whole degrees: 0 at the left end of the diameter, 90 at the top and 180 at
     * the right end.
     */
    public int angle;
    public int defaultColor;
    public int tickTextColor;
    public int tickColor;
    public int borderColor;
    public int angleTextColor;

    public float textSize;
    public float indicatorLength;
    public float angleTextSize;

    public RectF backgroundRect;
    public RectF borderRect;

    /**
     * Sets up paints, dip-based sizes and colours; all geometry that depends on the view size is
     * left to onDraw.
     */
    public CycleRulerViewNew(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        defaultColor = getResources().getColor(R.color.ruler_default);

        backgroundPaint = new Paint();
        tickPaint = new Paint();
        textPaint = new Paint();
        borderPaint = new Paint();
        borderRect = new RectF();
        // Built while viewWidth and arcTop are still zero; onDraw later overwrites top, right and
        // bottom, and left stays 0.
        backgroundRect = new RectF(0, arcTop, viewWidth,
                arcTop + viewWidth);

        PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

        RectF mRect = new RectF(0, 0, viewWidth, viewHeight);

        // 设置刻度线的长度、文字大小
        WindowManager wm = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        indicatorLength = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15, dm);
        textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 11, dm);
        angleTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, dm);

        // 初始化属性数组
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.CycleRulerViewNew);

        // Styleable indices are 0 border, 1 ticks, 2 tick labels and 3 angle text; each falls back
        // to the default ruler colour.
        angleTextColor = typedArray.getColor(3, defaultColor);
        tickTextColor = typedArray.getColor(2, defaultColor);
        borderColor = typedArray.getColor(0, defaultColor);
        tickColor = typedArray.getColor(1, defaultColor);

        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        // The radius below is half the width minus dpToPx(100); for example, a 1080 px view with
        // that call returning 300 gives 240.
        viewHeight = getHeight();

        // 确定半径
        radius = viewWidth / 2f - AppUtils.dpToPx(getContext(), 100);

        // 去除背景
        backgroundPaint.setColor(Color.TRANSPARENT);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint
                .setStrokeWidth(15);

        // 绘制背景
        arcTop = (viewHeight - radius) / 2f;
        // arcTop is half the spare height, so the semicircle, which is one radius high, is centred
        // vertically; height 800 and radius 300 give arcTop 250 and a baseline at y 550.
        backgroundRect.top = arcTop;
        backgroundRect.right = viewWidth;
        backgroundRect.bottom = arcTop + viewWidth;
        canvas.drawArc(backgroundRect, 180, 180, true,
                backgroundPaint);

        canvas.save();
        // Moves the origin to the circle centre on the baseline, so the tick, border and pointer
        // geometry below can use plain polar coordinates.
        canvas.translate(viewWidth / 2, viewHeight - arcTop);

        tickPaint.setAntiAlias(true);
        tickPaint.setColor(tickColor);
        tickPaint.setStrokeWidth(2);

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(tickTextColor);

        // 画刻度(所有坐标取反，使刻度落在上半圆)
        for (int i = 1; i < 180; i++) {
            // 根据角度得到线头坐标
            CyclePoint startPoint1 = getPointOnCircle(radius, i);

            float startX1 = startPoint1.xCoord;
            float startY1 = startPoint1.yCoord;

            // Plain ticks span half of indicatorLength, multiples of five three quarters of it,
            // and multiples of ten the full length: 7.5, 11.25 and 15 dip.
            float len = radius - indicatorLength / 2;
            if (i % 5 == 0) {
                if (i % 2 == 0) {
                    // 绘制刻度文字
                    String mString = String.valueOf(i);
                    // d is the label's tilt from horizontal. The path below spans width·cos d
                    // across and width·sin d vertically, so its length equals the text width and
                    // it lies tangent to the arc, centred on the point at radius left.
                    double d = Math.abs(90 - i);
                    float measureText = textPaint.measureText(mString);
                    double sin = Math.sin((d / 180) * Math.PI);
                    double v = measureText * sin;
                    float v1 = Math.abs((float) v);
                    float cos = Math.abs((float) (Math.cos((d / 180) * Math.PI) * measureText));
                    float left = radius - indicatorLength - textSize * 5 / 4;
                    CyclePoint stopPoint1 = getPointOnCircle(left, i);
                    float stopX;
                    float startX;
                    float stopY;
                    float startY;
                    // Left of the top the tangent rises to the right, and right of the top it
                    // falls, so the vertical signs swap to keep the text reading left to right. At
                    // i = 30, d = 60, so a 20 px label spans 10 px across and about 17 px up.
                    if (i < 90) {
                        stopX = -stopPoint1.xCoord + cos / 2;
                        stopY = -stopPoint1.yCoord - v1 / 2;
                        startX = -stopPoint1.xCoord - cos / 2;
                        startY = -stopPoint1.yCoord + v1 / 2;
                    } else {
                        stopX = -stopPoint1.xCoord + cos / 2;
                        stopY = -stopPoint1.yCoord + v1 / 2;
                        startX = -stopPoint1.xCoord - cos / 2;
                        startY = -stopPoint1.yCoord - v1 / 2;
                    }

                    Path path = new Path();
                    path.moveTo(startX, startY);
                    path.lineTo(stopX, stopY);

                    canvas.drawTextOnPath(mString, path, 0, 0,
                            textPaint);
                    len = radius - indicatorLength;
                } else {
                    len = radius - indicatorLength * 3 / 4f;
                }
            }

            // Both ends of the tick are negated when drawn, which puts degree 0 at the left end of
            // the diameter, 90 at the top and 180 at the right end on screen.
            CyclePoint startPoint2 = getPointOnCircle(len, i);
            float startX3 = startPoint2.xCoord;
            float startY3 = startPoint2.yCoord;

            // 绘制刻度线
            canvas.drawLine(-startX3, -startY3, -startX1, -startY1,
                    tickPaint);
        }

        // 绘制半径与圆弧的边框
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);

        borderRect.left = -radius;
        // With arcTop = (viewHeight - radius) / 2 these bounds reduce to -radius and radius, a
        // circle of the tick radius around the origin; useCenter closes the upper half along the
        // diameter.
        borderRect.top = arcTop * 2 - viewHeight;
        borderRect.right = radius;
        borderRect.bottom = viewHeight - arcTop * 2;
        canvas.drawArc(borderRect, 180, 180, true, borderPaint);
        // Draws a short upright mark at the centre with the tick paint.
        canvas.drawLine(0, 0, 0, -indicatorLength, tickPaint);

        if (touchPoint != null) {
            canvas.drawLine(0, 0, touchPoint.xCoord, touchPoint.yCoord,
                    tickPaint);
        }

        // Undoes the translation, so the angle text below is placed in view coordinates.
        canvas.restore();
        String angleStr = String.valueOf(angle);
        // A separate paint from the tick-label field, so this size and colour do not carry into
        // the next draw's labels.
        Paint textPaint = GraphicsTextUtils.createAntiAliasPaint(true);
        textPaint.setColor(angleTextColor);
        textPaint.setTextSize(angleTextSize);
        float width = textPaint.measureText(angleStr);
        Rect bounds = new Rect();
        textPaint.getTextBounds(angleStr, 0, angleStr.length(), bounds);
        String s = PathJoiner.join(new StringBuilder(), angleStr, "\u00b0");
        // The centring uses the width of the number alone, so the degree sign extends to the
        // right; the baseline is at three fifths of the height by integer division, lowered by a
        // sixth of the digits' height.
        canvas.drawText(s, viewWidth / 2 - width / 2, viewHeight * 3 / 5 + bounds.height() / 6, textPaint);

    }

    /**
     * 计算指定的角度在圆的圆上的坐标
     */
    public final CyclePoint getPointOnCircle(float radius, double angle) {
        // Standard polar conversion with the angle in degrees; the result is not negated here, so
        // a caller flips both signs to reach the upper half on screen, as onDraw does.
        double radian = (angle / 180) * Math.PI;

        float xCoord = (float) (radius * Math.cos(radian));
        float yCoord = (float) (radius * Math.sin(radian));

        return new CyclePoint(xCoord, yCoord);
    }

    /**
     * 根据触摸位置改变指针指示的角度
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX;
        float touchY;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchX = event.getX();
                touchY = event.getY();
                touchX -= viewWidth / 2f;
                // Clamping to the baseline treats touches below the diameter as lying on it, so
                // after the shift touchY is never positive and the pointer stays in the upper
                // half.
                touchY = Math.min(touchY, viewHeight - arcTop);
                touchY -= viewHeight - arcTop;
                double length = Math.sqrt(touchX * touchX + touchY * touchY);
                // Scaling the offset by radius/length projects the touch onto the circle along its
                // direction from the centre.
                touchPoint = new CyclePoint((float) (touchX / length * radius),
                        (float) (touchY / length * radius));

                // touchY is at most zero, so atan gives 0..90 on the left and -90..0 on the right,
                // where adding 180 maps it to 90..180. Offset (-1, -1) gives 45, and (1, -1) gives
                // -45 + 180 = 135. Straight up, touchX is zero, the ratio is negative infinity and
                // the result is -90 + 180 = 90.
                angle = (int) Math.round(Math.atan(touchY / touchX) / Math.PI * 180);
                if (touchX >= 0) {
                    angle += 180;
                }

                invalidate();
            }
            break;
            // Uses the same mapping as ACTION_DOWN, so dragging moves the pointer continuously.
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                touchY = event.getY();
                touchX -= viewWidth / 2f;
                touchY = Math.min(touchY, viewHeight - arcTop);
                touchY -= viewHeight - arcTop;
                double length = Math.sqrt(touchX * touchX + touchY * touchY);
                touchPoint = new CyclePoint((float) (touchX / length * radius),
                        (float) (touchY / length * radius));

                angle = (int) Math.round(Math.atan(touchY / touchX) / Math.PI * 180);
                if (touchX >= 0) {
                    angle += 180;
                }

                invalidate();

            }
            break;
        }
        // Returning true for the down event keeps the gesture's later move events coming to this
        // view.
        return true;
    }

    /**
     * 圆上的一点
     */
    public class CyclePoint {

        /**
         * A coordinate pair relative to the translated circle centre, used for tick ends and the
         * pointer end.
         */
        public float xCoord;
        public float yCoord;

        public CyclePoint(float x, float y) {
            xCoord = x;
            yCoord = y;
        }

        @Override
        public String toString() {

            // Formats the point as [x:<x>, y:<y>].
            return TextUtil.newBuilder("[x:").append(xCoord).append(", y:").append(yCoord).append("]").toString();
        }
    }
}
