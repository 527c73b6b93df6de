/*
 * Shows images in views through Glide at a target size taken from the screen dimensions, either
 * with normal caching or with caching off. It also decodes image files into bitmaps that fit a
 * requested box. Decoding first reads only the bounds, then derives each target side with
 * computeTargetSize so the aspect ratio is kept. Next it subsamples by the largest fitting power
 * of two. Finally it scales to the exact target only when the subsampled result is still larger on
 * some side.
 */
package app.imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import density.DensityUtils;
import app.scanner.ScannerApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.graphics.drawable.Drawable;

import java.io.File;

public class ImageLoader {
    // reading the field makes sure ScannerApp is initialized first
    static {
        String tag = ScannerApp.tag;
    }

    public static void load(Context gContext, String gUri, ImageView gImageV) {
        int imgWidth = DensityUtils.screenWidth;
        int imgHeight = DensityUtils.screenHeight;
        RequestBuilder<Drawable> request = Glide.with(gContext).asDrawable().load(gUri);
        // override makes Glide resize to the screen size rather than to the view's measured size.
        request.override(imgWidth, imgHeight).into(gImageV);
    }

    public static void loadNoCache(Context gContext, String gUri, ImageView gImageV) {
        int imgWidth = DensityUtils.screenWidth;
        int imgHeight = DensityUtils.screenHeight;
        RequestBuilder<Drawable> request = Glide.with(gContext).asDrawable().load(gUri);
        // With both memory and disk caches skipped, a file that changed behind the same URI is
        // loaded fresh instead of being served from cache.
        request
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(imgWidth, imgHeight)
                .into(gImageV);
    }

    public static Bitmap decodeSampled(String gPath, int gTargetWidth, int gTargetHeight) {
        File file = new File(gPath);
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // With both targets zero, the file is decoded at full size with default options.
            if (gTargetWidth != 0 || gTargetHeight != 0) {
                options.inJustDecodeBounds = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
                // returns null, so no pixels are allocated.
                bitmap = BitmapFactory.decodeFile(file.getPath(), options);
                int iWidth = options.outWidth;
                int iHeight = options.outHeight;
                int reqWidth = computeTargetSize(gTargetWidth, gTargetHeight, iWidth, iHeight);
                // The same helper is called with the axes swapped, giving the height side of the
                // target box.
                int reqHeight = computeTargetSize(gTargetHeight, gTargetWidth, iHeight, iWidth);
                options.inJustDecodeBounds = false;
                double widthScale = (double) iWidth / (double) reqWidth;
                double heightScale = (double) iHeight / (double) reqHeight;
                double scale = Math.min(widthScale, heightScale);
                float halfScale = 1.0f;
                // Finds the largest power of two not above the smaller ratio. For example,
                // 4000x3000 into 1000x750 gives ratios 4 and 4, so halfScale stops at 4.
                while (true) {
                    float nextScale = halfScale * 2.0f;
                    if (!((double) nextScale <= scale)) {
                        break;
                    }
                    halfScale = nextScale;
                }
                options.inSampleSize = (int) halfScale;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                Bitmap decoded = BitmapFactory.decodeFile(file.getPath(), options);
                // A null decode, or one already within the target on both sides, is returned as
                // is. Otherwise it is scaled to the exact target size and the intermediate bitmap
                // is recycled.
                if (decoded == null || decoded.getWidth() <= reqWidth && decoded.getHeight() <= reqHeight) {
                    return decoded;
                }
                bitmap = Bitmap.createScaledBitmap(decoded, reqWidth, reqHeight, true);
                decoded.recycle();
            } else {
                return BitmapFactory.decodeFile(file.getPath());
            }
        } catch (Exception e) {
            // Exceptions are only printed. The method then returns whatever bitmap was last
            // assigned, which can be null.
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Returns one side of a target box that keeps the image's aspect ratio. max_size and min_size
     * are the requested sides for this axis and for the other axis. size and min_size_ref are the
     * image's sides on those same axes. A zero request places no limit on that axis.
     */
    public static int computeTargetSize(int max_size, int min_size, int size, int min_size_ref) {
        if (max_size == 0 && min_size == 0) {
            return size;
        } else if (max_size == 0) {
            // Only the other side is limited, so this side scales by the same ratio. For example,
            // size 4000 with a request of 750 against 3000 gives 1000.
            double ratio = (double) min_size / (double) min_size_ref;
            return (int) ((double) size * ratio);
        } else if (min_size == 0) {
            return max_size;
        } else {
            double sizeRatio = (double) min_size_ref / (double) size;
            // Both sides are limited, so the tighter one wins. Take a 4000x3000 image in a
            // 1000x1000 box. For width, 1000 times 0.75 is not above 1000, so the result is 1000.
            // For height, 1000 times 1.333 exceeds 1000, so the result is 1000/1.333, which is
            // 750.
            if (max_size * sizeRatio > (double) min_size) {
                return (int) ((double) min_size / sizeRatio);
            } else {
                return max_size;
            }
        }
    }
}
