/*
 * Draws a tiled, rotated text watermark onto a new transparent square bitmap sized from the
 * diagonal of the larger image side. Text size and spacing come from the public fields, converted
 * from sp and dp for the given context, while color and alpha set the paint. The grid is rotated
 * by 45 degrees, and alternate rows are shifted by half the text width to stagger the tiles. The
 * method returns null instead of throwing when the bitmap cannot be allocated.
 */
package app.imaging;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WatermarkGenerator {
    public int textColor = Color.BLACK;
    public float alpha = 0.1f;
    public float textSize = 18.0f;
    public float spacing = 25.0f;
    public static WatermarkGenerator instance;

    public WatermarkGenerator(DefaultConstructorMarker marker) {}

    // 添加水印的方法
    public final Bitmap createWatermark(Context gContext, String gText, int gWidth, int gHeight) {
        Intrinsics.checkNotNullParameter(gContext, "gContext");
        Intrinsics.checkNotNullParameter(gText, "gText");
        float rawTextSize = textSize;
        Resources resources = gContext.getResources();
        // Text is sized in sp, so it follows the user's font scale; spacing below is in dp.
        float gTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, rawTextSize, resources.getDisplayMetrics());
        float spacing = this.spacing;
        Resources resources2 = gContext.getResources();
        float gSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, resources2.getDisplayMetrics());
        int max = Math.max(gWidth, gHeight);



        // The square's side is the diagonal of a max-by-max square. For example, 1000x600 gives
        // max 1000 and a diagonal of 1414.
        int diagonal = (int) Math.sqrt((max * max) * 2);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect();
        paint.setTextSize(gTextSize);
        // The text bounds set the tile step: each column advances by text width plus spacing, and
        // each row by text height plus spacing.
        paint.getTextBounds(gText, 0, gText.length(), rect);
        int width = rect.width();
        int height = rect.height();
        Bitmap bitmap = null;
        Bitmap createBitmap = null;
        try {
            // ARGB_4444 keeps an alpha channel at half the memory of ARGB_8888.
            createBitmap = Bitmap.createBitmap(diagonal, diagonal, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawColor(Color.TRANSPARENT);
            paint.setColor(this.textColor);
            // The default alpha of 0.1 gives a paint alpha of 25 out of 255.
            paint.setAlpha((int) (this.alpha * 255));

            paint.setDither(true);
            paint.setFilterBitmap(true);
            if(gWidth>gHeight) {
                // Shifts the origin before the -45 degree rotation. With width 1000 and diagonal
                // 1414, it moves by -414 minus spacing horizontally and by 414 plus spacing
                // vertically.
                canvas.translate((gWidth - diagonal) - gSpacing, (diagonal - gWidth) + gSpacing);
            }else{
                canvas.translate((gHeight - diagonal) - gSpacing, (diagonal - gHeight) + gSpacing);
            }
            canvas.rotate(-45.0f);
            for (int x = 0; x <= diagonal; x = (int) (x + width + gSpacing)) {
                int row = 0;
                for (int y = 0; y <= diagonal; y = (int) (y + gSpacing + height)) {
                    // Odd rows are shifted right by half the text width, which staggers the tiles.
                    if (row % 2 == 0) {
                        canvas.drawText(gText, x, y, paint);
                    } else {
                        canvas.drawText(gText, (width / 2) + x, y, paint);
                    }
                    row++;
                }
            }
            canvas.save();
            bitmap = createBitmap;
        } catch (OutOfMemoryError e) {
            // On allocation failure the partly built bitmap, if any, is recycled and null is
            // returned.
            if (createBitmap != null && !createBitmap.isRecycled()) {
                createBitmap.recycle();
            }
            bitmap = null;
        }
        return bitmap;
    }
}
