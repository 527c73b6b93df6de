/*
 * Turns 50 input points into line segments, each point joined to the next and the last joined back
 * to the first, and uploads them to the front of a GL array buffer. updateVertices fills the local
 * vertices array, then binds, writes and unbinds the buffer in that order.
 */
package graphics.buffers;

import android.opengl.GLES20;

import app.display.DisplayLog;

import java.nio.FloatBuffer;

public class ArcBuffer extends VertexBuffer2 {
    public float[] vertices = new float[1200 * 75];

    @Override
    public int getVertexCount() {
        return 3600;
    }

    @Override
    public void updateVertices(float[] vertices) {
        // Input must hold at least 50 xyz points, which is 150 floats; the output is 50 segments,
        // or 300 floats.
        int triangleEdgeCount = 50;
        int pos = 0;
        // Pair each point with the next one to form the closed outline
        for (int i = 0; i < triangleEdgeCount; ++i) {
            System.arraycopy(vertices, i * 3, this.vertices, pos, 3);
            pos += 3;
            System.arraycopy(vertices, (i + 1) % triangleEdgeCount * 3, this.vertices, pos, 3);
            pos += 3;
        }

        // Counted in vertices of three floats, 12 bytes each: 150 input floats give 7500, an
        // upload of 90000 bytes.
        mFilledSize = vertices.length * 50;

        DisplayLog.log("ArcBuffer", "before update");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mBufferBaseOffset);
        checkBuffer();
        FloatBuffer updateData = FloatBuffer.wrap(this.vertices);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, mFilledSize * 12, updateData);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        DisplayLog.log("ArcBuffer", "after update");
    }
}
