/*
 * Keeps the picture (bitmap) and its crop frame (cropPoints, in picture pixels) as shared state.
 * setImageToCrop fills both, taking the frame from detectDocument or fullImagePoints. onDraw and
 * the touch handler map the frame to view coordinates through the image matrix plus padding. A
 * drag maps touches back to picture pixels and moves one corner. crop() reads the same frame to
 * build a perspective map into a new bitmap, so the frame must always stay in picture pixels.
 */
package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture with a four-corner crop frame that the user drags. With auto scan on, the frame
 * starts on the document found in the picture: the area that differs from the picture's border
 * (Otsu threshold on the luminance), taken by its four outermost corners. crop() cuts the frame
 * out and straightens it (perspective correction).
 */
public class CropView extends AppCompatImageView {
    /** Corners in picture pixels: left top, right top, right bottom, left bottom. */
    public Point[] cropPoints;
    /**
     * The picture being cropped. Only setImageToCrop sets it; crop(), setFullImgCrop and touch
     * handling do nothing useful while it is null.
     */
    private Bitmap bitmap;
    /**
     * Read only inside setImageToCrop, so changing it affects the next picture, not the frame
     * already shown.
     */
    private boolean autoScan = true;
    private boolean showGuideLine = true;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scales stroke widths, the 8 dp handle radius and the 24 dp touch reach so they look the same
     * on every screen.
     */
    private final float density;
    /**
     * Corner being dragged (0 to 3 in cropPoints order), or -1 for none; set on ACTION_DOWN and
     * cleared on ACTION_UP or ACTION_CANCEL.
     */
    private int dragIndex = -1;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        // pictureToView relies on getImageMatrix, which under FIT_CENTER scales the picture
        // uniformly and centres it.
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setColor(Color.parseColor("#1E90FF"));
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.argb(0x86, 0, 0, 0));
        guidePaint.setColor(Color.argb(0x80, 0xff, 0xff, 0xff));
        guidePaint.setStrokeWidth(density);
    }

    public void setAutoScanEnable(boolean enable) {
        autoScan = enable;
    }

    public void setShowGuideLine(boolean show) {
        showGuideLine = show;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        if (bmp == null) {
            cropPoints = null;
        } else {
            // Detection runs at once on the calling thread, scanning a copy whose long side is at
            // most 256 px.
            cropPoints = autoScan ? detectDocument(bmp) : fullImagePoints();
        }
        invalidate();
    }

    public void setFullImgCrop() {
        if (bitmap == null) {
            return;
        }
        cropPoints = fullImagePoints();
        invalidate();
    }

    /** Four corners, none of them null. */
    public boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4) {
            return false;
        }
        for (Point p : points) {
            if (p == null) {
                return false;
            }
        }
        return true;
    }

    /** Which side of the line from a to b the point p is on: the sign of the cross product. */
    public long pointSideLine(Point a, Point b, Point p) {
        // Widening to long keeps the products of large coordinates from overflowing int. For
        // a=(0,0), b=(10,0), p=(5,3) the result is 5*0 - 3*10 = -30. A zero result means p lies on
        // the line.
        long x1 = a.x, y1 = a.y, x2 = b.x, y2 = b.y;
        return (p.x - x1) * (y2 - y1) - (p.y - y1) * (x2 - x1);
    }

    /** The framed quadrilateral as an upright rectangle, or null without a picture or frame. */
    public Bitmap crop() {
        if (bitmap == null || bitmap.isRecycled() || !checkPoints(cropPoints)) {
            return null;
        }
        Point lt = cropPoints[0], rt = cropPoints[1], rb = cropPoints[2], lb = cropPoints[3];
        // Each side takes the longer of its two opposite edges. For lt(0,0), rt(100,0),
        // rb(90,200), lb(10,200) the width is max(100, 80) = 100 and the height is about 200.
        int width = (int) Math.max(distance(lt, rt), distance(lb, rb));
        int height = (int) Math.max(distance(lt, lb), distance(rt, rb));
        // A frame collapsed to a line or a point gives a zero size, and createBitmap cannot make
        // that.
        if (width < 1 || height < 1) {
            return null;
        }
        float[] src = {lt.x, lt.y, rt.x, rt.y, rb.x, rb.y, lb.x, lb.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        // With four point pairs the matrix is a full perspective map that sends each corner to its
        // rectangle corner.
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // Any output pixels the mapped picture does not cover stay white instead of transparent.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
        return out;
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }

    /**
     * Uses the width and height themselves, not width-1, so the corners sit on the picture's outer
     * edge. Needs bitmap to be non-null.
     */
    private Point[] fullImagePoints() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    private Point[] detectDocument(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        // For a 4000x3000 picture the scale is 256/4000 = 0.064, giving 256x192. Pictures already
        // within 256 px keep a scale of 1.
        float scale = Math.min(1f, 256f / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * scale)), sh = Math.max(1, Math.round(h * scale));
        Bitmap small = Bitmap.createScaledBitmap(bmp, sw, sh, true);
        int[] pixels = new int[sw * sh];
        small.getPixels(pixels, 0, sw, 0, 0, sw, sh);
        // createScaledBitmap can return the source itself when the size is unchanged, so only a
        // separate copy is recycled.
        if (small != bmp) {
            small.recycle();
        }
        int[] luma = new int[pixels.length];
        int[] histogram = new int[256];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // The weights add up to 1000, so luma stays within 0 to 255 and always indexes the
            // histogram safely.
            int y = (299 * Color.red(c) + 587 * Color.green(c) + 114 * Color.blue(c)) / 1000;
            luma[i] = y;
            histogram[y]++;
        }
        // Otsu: the threshold that best separates the two classes of the histogram.
        long total = luma.length, sumAll = 0;
        for (int i = 0; i < 256; i++) sumAll += (long) i * histogram[i];
        long weightBack = 0, sumBack = 0;
        double best = -1;
        int threshold = 128;
        // weightBack counts pixels with luma at most t. The loop maximises
        // weightBack*weightFore*(meanBack-meanFore)^2. In a uniform picture no t has both classes
        // non-empty, so the threshold stays 128.
        for (int t = 0; t < 256; t++) {
            weightBack += histogram[t];
            if (weightBack == 0) continue;
            long weightFore = total - weightBack;
            if (weightFore == 0) break;
            sumBack += (long) t * histogram[t];
            double meanBack = (double) sumBack / weightBack;
            double meanFore = (double) (sumAll - sumBack) / weightFore;
            double between = (double) weightBack * weightFore * (meanBack - meanFore) * (meanBack - meanFore);
            // The strict comparison keeps the lowest t when scores tie.
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        // The border of the picture is taken as background; the document is the other class.
        long borderSum = 0;
        int borderCount = 0;
        for (int x = 0; x < sw; x++) {
            borderSum += luma[x] + luma[(sh - 1) * sw + x];
            borderCount += 2;
        }
        for (int y = 0; y < sh; y++) {
            borderSum += luma[y * sw] + luma[y * sw + sw - 1];
            borderCount += 2;
        }
        boolean backgroundDark = borderSum / borderCount <= threshold;
        int count = 0;
        int minSum = Integer.MAX_VALUE, maxSum = Integer.MIN_VALUE, minDiff = Integer.MAX_VALUE, maxDiff = Integer.MIN_VALUE;
        Point lt = null, rt = null, rb = null, lb = null;
        // The outermost ring is skipped because it is the border taken as background.
        for (int y = 1; y < sh - 1; y++) {
            for (int x = 1; x < sw - 1; x++) {
                boolean bright = luma[y * sw + x] > threshold;
                if (bright != backgroundDark) continue;
                count++;
                // Smallest x+y is the top-left extreme, largest is bottom-right, largest x-y is
                // top-right and smallest is bottom-left. For (3,2), (10,2), (10,8), (3,8) the sums
                // are 5, 12, 18, 11 and the differences 1, 8, 2, -5. Strict comparisons keep the
                // first hit in row order.
                int s = x + y, d = x - y;
                if (s < minSum) { minSum = s; lt = new Point(x, y); }
                if (s > maxSum) { maxSum = s; rb = new Point(x, y); }
                if (d > maxDiff) { maxDiff = d; rt = new Point(x, y); }
                if (d < minDiff) { minDiff = d; lb = new Point(x, y); }
            }
        }
        int area = sw * sh;
        // For 256x192 = 49152 pixels, a count below 2457 or above 47677 falls back to the whole
        // picture; lt is null only when no pixel matched.
        if (lt == null || count < area / 20 || count > area * 97 / 100) {
            return fullImagePoints();
        }
        Point[] found = {lt, rt, rb, lb};
        for (Point p : found) {
            // Dividing by the scale maps back to full-size pixels; with scale 0.064, x = 128
            // becomes 2000. Clamping keeps rounding within the picture.
            p.x = Math.min(w, Math.round(p.x / scale));
            p.y = Math.min(h, Math.round(p.y / scale));
        }
        return found;
    }

    private Matrix pictureToView() {
        // The copy keeps postTranslate from changing the view's own image matrix.
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    private float[] viewCorners() {
        float[] pts = new float[8];
        for (int i = 0; i < 4; i++) {
            pts[i * 2] = cropPoints[i].x;
            pts[i * 2 + 1] = cropPoints[i].y;
        }
        // pts holds x,y pairs in cropPoints order: lt at 0-1, rt at 2-3, rb at 4-5, lb at 6-7.
        pictureToView().mapPoints(pts);
        return pts;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (drawable == null || !checkPoints(cropPoints)) {
            return;
        }
        float[] pts = viewCorners();
        Path frame = new Path();
        frame.moveTo(pts[0], pts[1]);
        for (int i = 1; i < 4; i++) frame.lineTo(pts[i * 2], pts[i * 2 + 1]);
        frame.close();
        // Darken the picture outside the frame.
        float[] bounds = {0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
        pictureToView().mapPoints(bounds);
        Path mask = new Path();
        mask.addRect(bounds[0], bounds[1], bounds[2], bounds[3], Path.Direction.CW);
        // Under even-odd filling, the area inside both the picture rectangle and the frame is left
        // unfilled, so only the picture outside the frame is darkened.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addPath(frame);
        canvas.drawPath(mask, maskPaint);
        if (showGuideLine) {
            for (int k = 1; k < 3; k++) {
                float f = k / 3f;
                // For f = 1/3 and 2/3, the first line joins points on the left edge (lt to lb) and
                // the right edge (rt to rb). The second joins points on the top edge (lt to rt)
                // and the bottom edge (lb to rb). Together they split the frame into thirds.
                canvas.drawLine(lerp(pts[0], pts[6], f), lerp(pts[1], pts[7], f), lerp(pts[2], pts[4], f), lerp(pts[3], pts[5], f), guidePaint);
                canvas.drawLine(lerp(pts[0], pts[2], f), lerp(pts[1], pts[3], f), lerp(pts[6], pts[4], f), lerp(pts[7], pts[5], f), guidePaint);
            }
        }
        canvas.drawPath(frame, linePaint);
        for (int i = 0; i < 4; i++) {
            // The handle is filled white first, then outlined with the frame's line paint.
            canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], 8 * density, pointPaint);
            canvas.drawCircle(pts[i * 2], pts[i * 2 + 1], 8 * density, linePaint);
        }
    }

    private static float lerp(float a, float b, float f) {
        return a + (b - a) * f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !checkPoints(cropPoints)) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] pts = viewCorners();
                // Reach shrinks to each hit's distance, so the nearest corner within 24 dp wins;
                // at density 2, corners 30 px and 20 px away pick the 20 px one. On an equal
                // distance the later corner wins.
                float reach = 24 * density;
                dragIndex = -1;
                for (int i = 0; i < 4; i++) {
                    double d = Math.hypot(event.getX() - pts[i * 2], event.getY() - pts[i * 2 + 1]);
                    if (d <= reach) {
                        reach = (float) d;
                        dragIndex = i;
                    }
                }
                // Returning true on ACTION_DOWN is what keeps MOVE and UP events coming for the
                // drag.
                return dragIndex >= 0 || super.onTouchEvent(event);
            }
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    Matrix inverse = new Matrix();
                    // The inverse maps the touch from view coordinates back to picture pixels, the
                    // units cropPoints uses.
                    pictureToView().invert(inverse);
                    float[] p = {event.getX(), event.getY()};
                    inverse.mapPoints(p);
                    // Clamped to 0 to width, matching the range fullImagePoints uses; a touch left
                    // of the picture gives x = 0.
                    cropPoints[dragIndex].x = Math.max(0, Math.min(bitmap.getWidth(), Math.round(p[0])));
                    cropPoints[dragIndex].y = Math.max(0, Math.min(bitmap.getHeight(), Math.round(p[1])));
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragIndex >= 0) {
                    dragIndex = -1;
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
