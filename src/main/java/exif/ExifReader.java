package exif;

import android.graphics.BitmapFactory;

/** Reads the numbers of a JPEG's EXIF block and sizes a decode. */
public final class ExifReader {
    private ExifReader() {
    }

    /**
     * The unsigned number stored in length bytes (at most 4) of data from offset, little endian
     * when asked, else big endian.
     */
    public static int readInt(byte[] data, int offset, int length, boolean littleEndian) {
        int step = 1;
        if (littleEndian) {
            offset += length - 1;
            step = -1;
        }
        int value = 0;
        while (length-- > 0) {
            value = (value << 8) | (data[offset] & 0xff);
            offset += step;
        }
        return value;
    }

    /** The largest power of two that keeps the decoded size at or above the request. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }
}
