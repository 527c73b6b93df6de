package com.valrobex.androidscanner.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws its drawable clipped to a rounded rectangle with 8-pixel corners, and always measures
 * itself as 200x200.
 */
@SuppressLint("AppCompatCustomView")
public class RoundRectImageView extends ImageView {

    public Paint paint = new Paint();

    public RoundRectImageView(Context context,
                              AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable is first drawn into a buffer the size of its bounds (ImageView gives it
            // its intrinsic size, or the view's size when it has none). ARGB_8888 keeps its alpha
            // when it is not opaque; RGB_565 is used otherwise.
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getBounds().width(),
                    drawable.getBounds().height(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ?
                            Bitmap.Config.ARGB_8888 :
                            Bitmap.Config.RGB_565);
            Canvas canvas1 = new Canvas(bitmap);
            drawable.draw(canvas1);
            int width = getWidth();
            int height = getHeight();
            // Scale the drawn bitmap to the view size and clip it to rounded corners
            Bitmap rounded;
            if (bitmap == null) {
                rounded = null;
            } else {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                Matrix matrix = new Matrix();
                // Maps the whole buffer onto the view; e.g. a 1080x1920 drawable drawn into 200x200
                // scales by about 0.185 horizontally and 0.104 vertically.
                matrix.setScale(width * 1.0F / bitmapWidth, height * 1.0F / bitmapHeight);
                rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas roundCanvas = new Canvas(rounded);
                Paint shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // CLAMP repeats edge pixels wherever the scaled shader falls short of the
                // rectangle.
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                shader.setLocalMatrix(matrix);
                shaderPaint.setShader(shader);
                RectF rectF = new RectF(0, 0, width, height);
                roundCanvas.drawRoundRect(rectF, 8, 8, shaderPaint);
            }
            bitmap = rounded;
            Rect rectSrc = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect rectDest = new Rect(0, 0, getWidth(), getHeight());
            // Reset so that no state from an earlier draw carries into this one.
            paint.reset();
            canvas.drawBitmap(bitmap, rectSrc, rectDest, paint);
        } else {
            // Without a drawable, default ImageView drawing applies.
            super.onDraw(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size super measured, giving 200x200 pixels regardless of the parent's
        // specs.
        setMeasuredDimension(200, 200);
    }

}
