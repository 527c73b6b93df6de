/*
 * Adapts a ByteBuffer to I1lIIlilli_2. Each call to iI1I1ilI1i moves the position back to zero and
 * returns the same buffer, so it can be read again from the start. The nested Factory wraps a
 * given buffer in a new rewinder.
 */
package app.data.buffer;

import androidx.annotation.NonNull;

import ill1Il1IIi.I1lIIlilli_2;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements I1lIIlilli_2 {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public Object iI1I1ilI1i() throws IOException {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void lIliii1iii() {
        // Do nothing.
    }

    public static class Factory implements I1lIIlilli_2.iI1I1ilI1i_2 {
        @NonNull
        @Override
        public I1lIIlilli_2 lIliii1iii(Object data) {
            // The cast throws ClassCastException if data is not a ByteBuffer.
            ByteBuffer buffer = (ByteBuffer) data;
            return new ByteBufferRewinder(buffer);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> iI1I1ilI1i() {
            return ByteBuffer.class;
        }
    }
}
