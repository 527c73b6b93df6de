package com.valrobex.androidscanner.moudle.vip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import app.vip.ui.CheckBoxClickListener;
import app.vip.ui.CheckBoxRedrawTask;

/**
 * Round check box of the VIP page's agreement line. A click toggles it and animates the fill
 * colour and the scale (CheckBoxClickListener and its listeners write the fields below); once
 * the box is checked and the tick may be drawn, the tick grows stroke by stroke.
 */
public class SmoothCheckBox extends View implements Checkable {
    public int animDuration = 300;
    public int checkedColor = Color.parseColor("#FF2F6FE4");
    public int startColor = Color.WHITE;
    public int endColor = Color.WHITE;
    public int currentColor = Color.WHITE;
    public float fraction = 1.0f;
    public float scale = 1.0f;
    public boolean tickDrawn;
    public float tickProgress;
    private boolean checked;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#FFDFDFDF"));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.WHITE);
        setOnClickListener(new CheckBoxClickListener(this));
    }

    /** Mixes two colours channel by channel: weight 0 gives {@code from}, 1 gives {@code to}. */
    public static int blendColor(int from, int to, float weight) {
        float rest = 1.0f - weight;
        int a = (int) (Color.alpha(from) * rest + Color.alpha(to) * weight);
        int r = (int) (Color.red(from) * rest + Color.red(to) * weight);
        int g = (int) (Color.green(from) * rest + Color.green(to) * weight);
        int b = (int) (Color.blue(from) * rest + Color.blue(to) * weight);
        return Color.argb(a, r, g, b);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /** Sets the state at once, without animation: a checked box shows its full tick. */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        tickDrawn = checked;
        tickProgress = checked ? 1.0f : 0.0f;
        scale = 1.0f;
        fraction = checked ? 0.0f : 1.0f;
        currentColor = checked ? checkedColor : endColor;
        invalidate();
    }

    @Override
    public void toggle() {
        checked = !checked;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        fillPaint.setColor(currentColor);
        canvas.drawCircle(cx, cy, radius * scale, fillPaint);
        if (!checked) {
            canvas.drawCircle(cx, cy, radius * scale, borderPaint);
            return;
        }
        if (!tickDrawn) {
            return;
        }
        // Tick: a short stroke down to the bottom point, then a long one up to the right.
        tickPath.reset();
        tickPath.moveTo(cx - radius * 0.5f, cy);
        tickPath.lineTo(cx - radius * 0.12f, cy + radius * 0.38f);
        tickPath.lineTo(cx + radius * 0.52f, cy - radius * 0.3f);
        PathMeasure measure = new PathMeasure(tickPath, false);
        Path part = new Path();
        measure.getSegment(0, measure.getLength() * Math.min(tickProgress, 1.0f), part, true);
        canvas.drawPath(part, tickPaint);
        if (tickProgress < 1.0f) {
            tickProgress = Math.min(1.0f, tickProgress + 0.1f);
            postDelayed(new CheckBoxRedrawTask(this), 10);
        }
    }
}
