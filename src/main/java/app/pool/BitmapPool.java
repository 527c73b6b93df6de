package app.pool;

import android.graphics.Bitmap;

import i1lIlI1ii1.I1lIIlilli_2;

/**
 * Pool interface fixed to Bitmap. BitmapAllocator implements it without keeping anything.
 */
public interface BitmapPool extends I1lIIlilli_2<Bitmap> {
}
