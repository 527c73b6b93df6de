/*
 * Image decoding helpers. One picks a power-of-two subsampling factor from decoded bounds; the
 * other maps an EXIF orientation code to a rotation in degrees.
 */
package app.imaging;

import android.graphics.BitmapFactory;

public class BitmapUtils {

    public static int calculateInSampleSize(BitmapFactory.Options gOption, int gReqWidth, int gReqHeight) {
        int sampleSize = 1;
        int height = gOption.outHeight;
        int width = gOption.outWidth;
        if (height > gReqHeight || width > gReqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles the factor while both halved sides still reach the request. For a 4000x3000
            // image and a 1000x750 request, the halves are 2000x1500 and the factor goes 1, 2, 4.
            // Then 1500/4 is below 750, so the result is 4.
            while (halfHeight / sampleSize >= gReqHeight && halfWidth / sampleSize >= gReqWidth) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    public static int exifToDegrees(int gExifOrientation) {
        if (gExifOrientation == 6) {
            return 90;
        } else if (gExifOrientation == 3) {
            return 180;
        } else {
            // Any code other than 6, 3 or 8 gives 0, meaning no rotation.
            return gExifOrientation == 8 ? 270 : 0;
        }
    }
}
