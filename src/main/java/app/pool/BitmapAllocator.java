/*
 * Keeps nothing between calls: get creates a fresh bitmap each time and release recycles it at
 * once.
 */
package app.pool;

import android.graphics.Bitmap;

import com.facebook.common.memory.MemoryTrimType;

import java.util.Objects;

public class BitmapAllocator implements BitmapPool {
    @Override
    public Bitmap get(int size) {
        // RGB_565 stores two bytes per pixel, so for size 5 the height is 3, giving 6 bytes.
        int h = (int) Math.ceil(size / 2.0);
        return Bitmap.createBitmap(1, h, Bitmap.Config.RGB_565);
    }

    @Override
    public void release(Bitmap value) {
        Objects.requireNonNull(value).recycle();
    }

    @Override
    public void trim(MemoryTrimType trimType) {
        // Nothing is kept, so there is nothing to trim.
    }
}
