/*
 * Draws one AR point as a filled circle. createOnGlThread builds the shader program and looks up
 * its attribute and uniform locations. Then draw, called each frame on the GL thread, loads the
 * point's current pose into a one-vertex buffer, combines the camera matrices and issues a single
 * GL_POINTS draw. The anchor supplies both position and colour, so a tracked anchor's dot moves as
 * tracking updates its pose.
 */
package app.display;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.huawei.hiar.ARPose;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws a measuring point as a round dot (a point sprite) at its pose, in the point's colour.
 */
public final class MarkerRenderer {
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MvpMatrix;\n"
                    + "uniform float u_PointSize;\n"
                    + "attribute vec4 a_Position;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_MvpMatrix * a_Position;\n"
                    + "  gl_PointSize = u_PointSize;\n"
                    + "}\n";
    /**
     * gl_PointCoord runs 0..1 across the sprite. Fragments whose squared distance from the centre
     * exceeds 0.25 (radius 0.5) are discarded, which cuts the square sprite down to a disc.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform vec4 u_Color;\n"
                    + "void main() {\n"
                    + "  vec2 c = gl_PointCoord - vec2(0.5);\n"
                    + "  if (dot(c, c) > 0.25) discard;\n"
                    + "  gl_FragColor = u_Color;\n"
                    + "}\n";
    /** Dot size in pixels for a size of 1. */
    private static final float POINT_PIXELS = 60f;

    private final float[] viewProjection = new float[16];
    /**
     * A direct, native-order buffer holding one xyz vertex (3 floats of 4 bytes), because
     * glVertexAttribPointer reads this memory directly.
     */
    private final FloatBuffer origin = ByteBuffer.allocateDirect(3 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private int program;
    private int positionAttribute;
    private int mvpUniform;
    private int colorUniform;
    private int pointSizeUniform;

    public void createOnGlThread(Context context) {
        program = GlProgram.link(VERTEX_SHADER, FRAGMENT_SHADER);
        positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
        mvpUniform = GLES20.glGetUniformLocation(program, "u_MvpMatrix");
        colorUniform = GLES20.glGetUniformLocation(program, "u_Color");
        pointSizeUniform = GLES20.glGetUniformLocation(program, "u_PointSize");
    }

    public void draw(float[] viewMatrix, float[] projectionMatrix, float size, VirtualAnchor anchor) {
        // program stays 0 until createOnGlThread has run, so drawing before that does nothing.
        if (anchor == null || program == 0) {
            return;
        }
        ARPose pose = anchor.currentPose();
        origin.clear();
        origin.put(pose.tx()).put(pose.ty()).put(pose.tz()).position(0);
        // No model matrix is needed: the pose translation is already in world space, so projection
        // × view is the whole transform.
        Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
        float[] color = anchor.drawColor();
        GLES20.glUseProgram(program);
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, viewProjection, 0);
        GLES20.glUniform4f(colorUniform, color[0] / 255f, color[1] / 255f, color[2] / 255f, color[3] / 255f);
        // For example, size 0.5 gives a 30-pixel dot.
        GLES20.glUniform1f(pointSizeUniform, size * POINT_PIXELS);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glVertexAttribPointer(positionAttribute, 3, GLES20.GL_FLOAT, false, 0, origin);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 1);
        GLES20.glDisableVertexAttribArray(positionAttribute);
    }
}
