/*
 * Supplies byte buffers to a frame decoder, borrowing them from the array pool when one was given
 * and allocating new arrays otherwise.
 */
package app.gif;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import recycle.ArrayRecycler;
import recycle.BitmapRecycler;

public final class BytePoolAllocator implements decoder.FrameDecoder.BufferProvider {
    public final BitmapRecycler bitmapPool;
    /**
     * May be null, in which case obtainBytes falls back to plain allocation.
     */
    @Nullable
    public final ArrayRecycler arrayPool;

    public BytePoolAllocator(BitmapRecycler bitmapPool, @Nullable ArrayRecycler arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @NonNull
    @Override
    public byte[] obtainBytes(int size) {
        // Without an array pool a fresh buffer is allocated every time.
        if (arrayPool == null) {
            return new byte[size];
        }
        return arrayPool.obtain(size, byte[].class);
    }
}
