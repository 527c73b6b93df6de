package com.cx.tool.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws freehand strokes over the picture it shows. The strokes are kept in drawingList and painted
 * into bufferBitmap; an undone stroke moves to redoList.
 */
public class PaletteView extends AppCompatImageView {

    /** One stroke: its path and the pen it was drawn with. */
    public static final class Stroke {
        public final Path path;
        public final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /** Told whenever the strokes change (drawn, undone or redone). */
    public interface ChangeListener {
        void onChanged();
    }

    /** The pen: colour and width of the next stroke. */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    /** Strokes drawn, oldest first. */
    public final List<Stroke> drawingList = new ArrayList<>();
    /** Strokes undone, the last undone one last. */
    public final List<Stroke> redoList = new ArrayList<>();
    /** The strokes painted at the view's size, drawn over the picture. */
    public Bitmap bufferBitmap;
    public boolean hasDrawing = false;
    public ChangeListener listener;

    private Canvas bufferCanvas;
    private Path currentPath;
    private float lastX;
    private float lastY;

    public PaletteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(4f * context.getResources().getDisplayMetrics().density);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /**
     * Paints every stroke of drawingList into the buffer again and redraws the view.
     */
    public void refresh() {
        if (bufferBitmap != null) {
            bufferCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            for (Stroke stroke : drawingList) {
                bufferCanvas.drawPath(stroke.path, stroke.paint);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            bufferBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(bufferBitmap);
            refresh();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bufferBitmap != null) {
            canvas.drawBitmap(bufferBitmap, 0f, 0f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    if (bufferCanvas != null) {
                        bufferCanvas.drawPath(currentPath, paint);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    // A new stroke ends what could be redone
                    drawingList.add(new Stroke(currentPath, new Paint(paint)));
                    redoList.clear();
                    hasDrawing = true;
                    currentPath = null;
                    refresh();
                    if (listener != null) {
                        listener.onChanged();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
