/*
 * Wraps a non-null byte array as an I1iIi11l1i<byte[]>. get returns that same array, and getSize
 * reports its length.
 */
package app.data.buffer;

import androidx.annotation.NonNull;

import iI11lil1l1.I1iIi11l1i;

import java.util.Objects;

public class ByteArrayResource implements I1iIi11l1i<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    /**
     * The array is held by reference and nothing is allocated, so there is nothing to release.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Class<byte[]> lIliii1iii() {
        return byte[].class;
    }
}
