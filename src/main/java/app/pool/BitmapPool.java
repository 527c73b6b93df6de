/*
 * Pool interface narrowed to Bitmap values, implemented by BitmapAllocator.
 */
package app.pool;

import android.graphics.Bitmap;

import com.facebook.common.memory.Pool;

public interface BitmapPool extends Pool<Bitmap> {
}
