/*
 * Builds 12 line segments from 8 xyz points, two closed four-point outlines and four segments
 * joining them, then writes them to a GL array buffer that stays bound only for the upload.
 */
package graphics.buffers;

import android.opengl.GLES20;

import app.display.DisplayLog;

import java.nio.FloatBuffer;

public class LinePointsBuffer extends VertexBuffer2 {
    public float[] vertices = new float[1200 * 6];

    @Override
    public int getVertexCount() {
        // Fixed by the array size, 7200 / 4 = 1800, whatever points were last given.
        return vertices.length / 4;
    }

    @Override
    public void updateVertices(float[] vertices) {
        // Needs at least 24 input floats; the 12 segments fill 72 floats.
        int triangleEdgeCount = 4;
        int pos = 0;

        // Closed outline of the first four points
        for (int i = 0; i < triangleEdgeCount; ++i) {
            System.arraycopy(vertices, i * 3, this.vertices, pos, 3);
            pos += 3;
            System.arraycopy(vertices, (i + 1) % triangleEdgeCount * 3, this.vertices, pos, 3);
            pos += 3;
        }

        // Closed outline of the next four points
        for (int triangleIndex = 0; triangleIndex < triangleEdgeCount; ++triangleIndex) {
            System.arraycopy(vertices, (triangleIndex + triangleEdgeCount) * 3, this.vertices, pos, 3);
            pos += 3;
            // For i = 3 the modulo joins point 7 back to point 4, keeping the wrap inside the
            // second group.
            System.arraycopy(vertices, (triangleIndex + 1) % triangleEdgeCount * 3 + triangleEdgeCount * 3, this.vertices, pos, 3);
            pos += 3;
        }

        // Segments joining each point of the first outline to its counterpart in the second
        for (int p1, p2, i = 0; i < triangleEdgeCount; ++i) {
            p1 = i * 3;
            System.arraycopy(vertices, p1, this.vertices, pos, 3);
            pos += 3;
            p2 = (i * 3) + (triangleEdgeCount * 3);
            System.arraycopy(vertices, p2, this.vertices, pos, 3);
            pos += 3;
        }

        // Counted in three-float vertices: 24 input floats give 96, an upload of 1152 bytes.
        mFilledSize = vertices.length * 4;

        DisplayLog.log("LinePointsBuffer", "before line points update");
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mBufferBaseOffset);
        checkBuffer();
        FloatBuffer updateData = FloatBuffer.wrap(this.vertices);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, mFilledSize * 12, updateData);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        DisplayLog.log("LinePointsBuffer", "after line points update");
    }
}
