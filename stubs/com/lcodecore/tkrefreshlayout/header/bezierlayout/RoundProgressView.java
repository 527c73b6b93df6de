// Stand-in for TwinklingRefreshLayout's
// com.lcodecore.tkrefreshlayout.header.bezierlayout.RoundProgressView (not served): a ring that
// fills with the progress angle held in endAngle (0..360).
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a white 3 dp arc from the top, sweeping clockwise endAngle degrees, inset half a stroke to
 * stay inside the view.
 */
public class RoundProgressView extends View {

    /** The sweep of the ring in degrees. */
    public int endAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, -90, endAngle, false, paint);
    }
}
