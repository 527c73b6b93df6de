/*
 * Draws a straight line between the positions of two AR poses. createOnGlThread links the program
 * on the GL thread, and setEndpoints or update stores the two positions in world space. draw
 * multiplies projection by view and draws the segment in a fixed colour. It draws nothing until
 * the program exists and two non-null poses have been given.
 */
package graphics.buffers;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.huawei.hiar.ARPose;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.display.GlProgram;

/**
 * Draws the measuring line between two poses.
 */
public final class LineRenderer {
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MvpMatrix;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_MvpMatrix * a_Position;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_Color;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = u_Color;\n"
                    + "}\n";
    private static final float LINE_WIDTH = 6f;

    /**
     * Two endpoints of three floats each, at four bytes a float.
     */
    private final FloatBuffer ends = ByteBuffer.allocateDirect(6 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final float[] viewProjection = new float[16];
    private boolean hasEnds;
    private int program;
    private int positionAttribute;
    private int mvpUniform;
    private int colorUniform;

    public void createOnGlThread() {
        program = GlProgram.link(VERTEX_SHADER, FRAGMENT_SHADER);
        positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
        mvpUniform = GLES20.glGetUniformLocation(program, "u_MvpMatrix");
        colorUniform = GLES20.glGetUniformLocation(program, "u_Color");
    }

    public void setEndpoints(ARPose start, ARPose end) {
        // A missing pose clears the line, so draw skips it instead of showing the old ends.
        if (start == null || end == null) {
            hasEnds = false;
            return;
        }
        ends.clear();
        ends.put(start.tx()).put(start.ty()).put(start.tz()).put(end.tx()).put(end.ty()).put(end.tz()).position(0);
        hasEnds = true;
    }

    public void update(ARPose start, ARPose end) {
        setEndpoints(start, end);
    }

    public void draw(float[] viewMatrix, float[] projectionMatrix) {
        if (!hasEnds || program == 0) {
            return;
        }
        // The ends are world positions, so view and projection alone place them on screen.
        Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, viewProjection, 0);
        // The colour as red, green and blue fractions of 255, fully opaque.
        GLES20.glUniform4f(colorUniform, 66f / 255f, 133f / 255f, 244f / 255f, 1f);
        // GL implementations may clamp the width to the range they support.
        GLES20.glLineWidth(LINE_WIDTH);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glVertexAttribPointer(positionAttribute, 3, GLES20.GL_FLOAT, false, 0, ends);
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, 2);
        GLES20.glDisableVertexAttribArray(positionAttribute);
    }
}
