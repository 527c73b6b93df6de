package graphics.buffers;

import android.opengl.GLES20;

/**
 * A GL array buffer of line or strip vertices (three floats each) that a subclass fills from the
 * points it is given.
 */
public abstract class VertexBuffer2 {
    /** The GL buffer's name; 0 until it is made. */
    protected int mBufferBaseOffset;
    /** How much of the buffer the last update filled. */
    protected int mFilledSize;

    public abstract int getVertexCount();

    public abstract void updateVertices(float[] vertices);

    /**
     * Makes the buffer, large enough for getVertexCount() vertices, the first time it is needed,
     * and leaves it bound.
     */
    protected void checkBuffer() {
        if (mBufferBaseOffset != 0) {
            return;
        }
        int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        mBufferBaseOffset = buffers[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mBufferBaseOffset);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, getVertexCount() * 3 * 4, null, GLES20.GL_DYNAMIC_DRAW);
    }
}
