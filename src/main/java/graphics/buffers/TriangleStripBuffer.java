/*
 * Joins four xyz points into a closed loop of four line segments and uploads them to a GL array
 * buffer, which is bound only during the write and unbound afterwards.
 */
package graphics.buffers;

import android.opengl.GLES20;

import app.display.DisplayLog;

import java.nio.FloatBuffer;

public class TriangleStripBuffer extends VertexBuffer2 {
    public final float[] vertices = new float[1200 * 6];

    @Override
    public int getVertexCount() {
        // Comes from the array size, 7200 / 4 = 1800, not from the points given.
        return vertices.length / 4;
    }

    @Override
    public void updateVertices(float[] vertices) {
        // Reads the first four xyz points (12 floats) and writes 8 vertices, 24 floats.
        int triangleEdgeCount = 4;
        int pos = 0;
        // Pair each point with the next one to form the closed outline
        for (int i = 0; i < triangleEdgeCount; ++i) {
            System.arraycopy(vertices, i * 3, this.vertices, pos, 3);
            pos += 3;
            System.arraycopy(vertices, (i + 1) % triangleEdgeCount * 3, this.vertices, pos, 3);
            pos += 3;
        }

        // Counted in three-float vertices, 12 bytes each: 12 input floats give 48, an upload of
        // 576 bytes.
        mFilledSize = vertices.length * 4;

        DisplayLog.log("TriangleStripBuffer", "before update");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mBufferBaseOffset);
        checkBuffer();
        FloatBuffer updateData = FloatBuffer.wrap(this.vertices);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, mFilledSize * 12, updateData);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        DisplayLog.log("TriangleStripBuffer", "after update");
    }
}
