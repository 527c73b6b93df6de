/*
 * Turns a source bitmap into a new bitmap for the chosen FilterType, using per-pixel arithmetic
 * for the thresholding, grayscale, sepia and sharpening cases and a canvas color matrix for the
 * brightening case. Every case except YtBitmap allocates a fresh RGB_565 bitmap of the same size,
 * so alpha is dropped. The source is never modified, and the caller owns the returned bitmap. A
 * null or already recycled source yields null.
 */
package app.bitmap.filter;

import app.bitmap.model.FilterType;
import ui.task.GraphicsTextUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.Log;

public class BitmapFilter {

    /**
     * A null filterType makes the switch throw a NullPointerException. YtBitmap returns the source
     * instance itself, so recycling the result also recycles the source.
     */
    public Bitmap applyFilter(FilterType filterType, Bitmap source){

        if(source == null || source.isRecycled()){
            return null;
        }

        Bitmap result = source;
        // The cases do not fall through: each one returns its own bitmap.
        switch (filterType) {
            case HbBitmap:
                int width = source.getWidth();
                int height = source.getHeight();
                result = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                // Walks column by column and reads pixels one at a time with getPixel. That is
                // slower than the bulk getPixels used by the other cases.
                for (int i = 0; i < width; i++) {
                    for (int j = 0; j < height; j++) {
                        // This check runs on every pixel, so a source recycled during the loop
                        // stops the work with null instead of failing inside getPixel.
                        if(source.isRecycled()){
                            return null;
                        }
                        int pixel = source.getPixel(i, j);
                        // 获取RGB值
                        int red = Color.red(pixel);
                        int green = Color.green(pixel);
                        int blue = Color.blue(pixel);
                        // 灰度值
                        int gray = (red + green + blue) / 3;
                        // 二值化处理
                        int binaryGray = (gray < 100) ? 0 : 255;
                        // 设置新的像素值
                        result.setPixel(i, j, Color.argb(255, binaryGray, binaryGray, binaryGray));
                    }
                }
                return result;
            case HdBitmap:
                width = source.getWidth();
                int height2 = source.getHeight();
                int[] pix = new int[width * height2];
                source.getPixels(pix, 0, width, 0, 0, width, height2);
                for (int y = 0; y < height2; y++) {
                    for (int x = 0; x < width; x++) {
                        int index = y * width + x;
                        int r = (pix[index] >> 16) & 0xff;
                        int g = (pix[index] >> 8) & 0xff;
                        int b = pix[index] & 0xff;
                        // The weights sum to 1.0, so gray never exceeds 255 and needs no clamp.
                        // Example: (200, 100, 50) gives 60 + 59 + 5.5 = 124.5, truncated to 124.
                        int gray = (int) (0.3 * r + 0.59 * g + 0.11 * b);
                        // Forces full opacity and writes gray into all three channels of the
                        // packed ARGB int.
                        pix[index] = 0xff000000 | (gray << 16) | (gray << 8) | gray;
                    }
                }
                result = Bitmap.createBitmap(width, height2, Bitmap.Config.RGB_565);
                result.setPixels(pix, 0, width, 0, 0, width, height2);
                return result;
            case YyBitmap:
                System.currentTimeMillis();
                width = source.getWidth();
                int height3 = source.getHeight();
                result = Bitmap.createBitmap(width, height3, Bitmap.Config.RGB_565);

                int[] pixs = new int[width * height3];
                source.getPixels(pixs, 0, width, 0, 0, width, height3);

                for (int y = 0; y < height3; y++) {
                    for (int x = 0; x < width; x++) {
                        int index = y * width + x;
                        int r = Color.red(pixs[index]);
                        int g = Color.green(pixs[index]);
                        int b = Color.blue(pixs[index]);
                        // Each weight row sums to more than 1 for the first two channels, so
                        // clamping is required. Pure white gives 255 * 1.351 → 255, 255 * 1.203 →
                        // 255, and 255 * 0.937 → 238.
                        int gray = Math.min((int) (r * 0.393 + g * 0.769 + b * 0.189), 255);
                        int gray2 = Math.min((int) (r * 0.349 + g * 0.686 + b * 0.168), 255);
                        int gray3 = Math.min((int) (r * 0.272 + g * 0.534 + b * 0.131), 255);
                        pixs[index] = Color.argb(255, gray, gray2, gray3);
                    }
                }
                result.setPixels(pixs, 0, width, 0, 0, width, height3);
                System.currentTimeMillis();
                return result;
            case YtBitmap:
                Bitmap newBitmap = source;
                return newBitmap;
            case YjBitmap:
                long start = System.currentTimeMillis();
                // The kernel sums to 1, but every product is scaled by 0.3 and truncated
                // separately.
                int[] laplaceKernel = new int[] {
                        -1, -1, -1,
                        -1,  9, -1,
                        -1, -1, -1
                };
                int widthx = source.getWidth();
                int heightx = source.getHeight();
                result = Bitmap.createBitmap(widthx, heightx, Bitmap.Config.RGB_565);
                int[] pixelsx = new int[widthx * heightx];
                source.getPixels(pixelsx, 0, widthx, 0, 0, widthx, heightx);
                // Neighbours are read from this untouched copy, so already sharpened pixels do not
                // feed into later ones. Border pixels are never visited and keep their original
                // colour in pixelsx.
                int[] srcPixelsx = pixelsx.clone();

                for (int y = 1; y < heightx - 1; y++) {
                    for (int x = 1; x < widthx - 1; x++) {
                        int sumR = 0, sumG = 0, sumB = 0;
                        int count = 0;
                        for (int i = -1; i <= 1; i++) {
                            for (int j = -1; j <= 1; j++) {
                                int pixel = srcPixelsx[(y + i) * widthx + (x + j)];
                                int r = Color.red(pixel);
                                int g = Color.green(pixel);
                                int b = Color.blue(pixel);
                                // Example for a flat area of value 100: the centre gives (int)(900
                                // * 0.3) = 270 and each neighbour gives -30, so the sum is 30.
                                // Flat regions darken to about 30%.
                                sumR += (int) (r * laplaceKernel[count] * 0.3f);
                                sumG += (int) (g * laplaceKernel[count] * 0.3f);
                                sumB += (int) (b * laplaceKernel[count] * 0.3f);
                                count++;
                            }
                        }
                        // The clamps keep each channel in 0..255 before it is packed, because
                        // strong edges can push the sum negative or past 255.
                        sumR = Math.max(0, sumR);
                        sumR = Math.min(255, sumR);
                        sumG = Math.max(0, sumG);
                        sumG = Math.min(255, sumG);
                        sumB = Math.max(0, sumB);
                        sumB = Math.min(255, sumB);
                        pixelsx[y * widthx + x] = Color.argb(255, sumR, sumG, sumB);
                    }
                }

                result.setPixels(pixelsx, 0, widthx, 0, 0, widthx, heightx);
                long end = System.currentTimeMillis();
                Log.d("may", "used time="+(end - start));
                return result;
            case ZlBitmap:
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(result);
                Paint paint = GraphicsTextUtils.createAntiAliasPaint(true);
                ColorMatrix cm = new ColorMatrix();
                float a = 2f;
                float b = 0;
                // This 4x5 matrix doubles R, G and B, keeps alpha, and adds no offset. The color
                // filter then saturates each channel at 255, so 100 becomes 200 and 150 becomes
                // 255.
                float[] mat = new float[]{
                        a, b, b, b, b,
                        b, a, b, b, b,
                        b, b, a, b, b,
                        b, b, b, 1, b,
                };
                cm.set(mat);
                paint.setColorFilter(new ColorMatrixColorFilter(cm));
                // Draws at (0, 0) because b is 0, so the filtered source exactly covers the new
                // bitmap.
                canvas.drawBitmap(source, b, b, paint);
                return result;
        }
        return null;
    }
}
