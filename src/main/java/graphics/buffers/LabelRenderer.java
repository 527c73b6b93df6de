/*
 * Draws a length label as a textured card standing at an AR pose. createOnGlThread, or setLabels,
 * must run on the GL thread first: it links the program, finds the shader inputs and makes the one
 * texture. Until then program is 0 and draw returns without drawing. Each draw uploads its own
 * picture into that texture. It places four corners around the pose along the camera's right and
 * up axes, sized to the picture's aspect ratio, and draws them as a blended triangle strip.
 */
package graphics.buffers;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import com.huawei.hiar.ARCamera;
import com.huawei.hiar.ARPose;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

import app.display.GlProgram;

/**
 * Draws a length label: the label's picture on a small card at a pose, turned to face the camera.
 * The pictures come turned half a turn (as the renderers make them), and are drawn upright.
 */
public final class LabelRenderer {
    private static final String VERTEX_SHADER =
            "uniform mat4 u_MvpMatrix;\n"
                    + "attribute vec4 a_Position;\n"
                    + "attribute vec2 a_TexCoord;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = u_MvpMatrix * a_Position;\n"
                    + "  v_TexCoord = a_TexCoord;\n"
                    + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D u_Texture;\n"
                    + "varying vec2 v_TexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(u_Texture, v_TexCoord);\n"
                    + "}\n";
    /** Height of the card in metres. */
    private static final float HEIGHT = 0.02f;
    /** Corners: top left, top right, bottom left, bottom right; the picture is upside down. */
    private static final float[] TEX_COORDS = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};

    /**
     * The four corners, three floats of four bytes each. The buffer is direct and in native order
     * so GL can read it.
     */
    private final FloatBuffer corners = ByteBuffer.allocateDirect(12 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    /**
     * Filled once from TEX_COORDS and reused by every draw.
     */
    private final FloatBuffer texCoords = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    private final float[] viewMatrix = new float[16];
    private final float[] viewProjection = new float[16];
    /**
     * The half-width and half-height offsets along the camera's right and up directions, worked
     * out again on each draw.
     */
    private final float[] right = new float[3];
    private final float[] up = new float[3];
    private int program;
    private int texture;
    private int positionAttribute;
    private int texCoordAttribute;
    private int mvpUniform;

    public void createOnGlThread(List<Bitmap> labels) {
        program = GlProgram.link(VERTEX_SHADER, FRAGMENT_SHADER);
        positionAttribute = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordAttribute = GLES20.glGetAttribLocation(program, "a_TexCoord");
        mvpUniform = GLES20.glGetUniformLocation(program, "u_MvpMatrix");
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        texture = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Rewinds the buffer so glVertexAttribPointer reads from the first coordinate.
        texCoords.put(TEX_COORDS).position(0);
        // Only the first picture is uploaded here; draw replaces it with its own label each time.
        if (labels != null && !labels.isEmpty() && labels.get(0) != null) {
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, labels.get(0), 0);
        }
    }

    /** Prepares the renderer on the GL thread with the given first pictures, if any. */
    public void setLabels(List<Bitmap> labels) {
        createOnGlThread(labels);
    }

    public void draw(ARPose pose, Bitmap label, ARCamera camera, float[] projectionMatrix) {
        if (pose == null || label == null || program == 0) {
            return;
        }
        camera.getViewMatrix(viewMatrix, 0);
        Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
        // The card lies in the camera's own right and up directions, so it always faces it.
        ARPose cameraPose = camera.getPose();
        float halfHeight = HEIGHT / 2f;
        // Keeps the card's aspect ratio equal to the picture's. With halfHeight 0.01, a 200 by 50
        // picture gives 0.01 * 200 / 50 = 0.04, a card 0.08 by 0.02 metres. Math.max stops a zero
        // height from dividing by zero.
        float halfWidth = halfHeight * label.getWidth() / Math.max(1, label.getHeight());
        // The camera's x and y axes in world space, scaled to the half sizes, so the card turns
        // with the camera.
        cameraPose.getTransformedAxis(0, halfWidth, right, 0);
        cameraPose.getTransformedAxis(1, halfHeight, up, 0);
        float x = pose.tx();
        float y = pose.ty();
        float z = pose.tz();
        corners.clear();
        // The corners go in the order top left, top right, bottom left, bottom right, matching
        // TEX_COORDS. As a triangle strip they form two triangles that cover the card.
        corners.put(x - right[0] + up[0]).put(y - right[1] + up[1]).put(z - right[2] + up[2]);
        corners.put(x + right[0] + up[0]).put(y + right[1] + up[1]).put(z + right[2] + up[2]);
        corners.put(x - right[0] - up[0]).put(y - right[1] - up[1]).put(z - right[2] - up[2]);
        corners.put(x + right[0] - up[0]).put(y + right[1] - up[1]).put(z + right[2] - up[2]);
        corners.position(0);

        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // The picture is uploaded on every draw, so each call can show a different length with a
        // single texture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, label, 0);
        // There is no model matrix, because the corners are already in world coordinates.
        GLES20.glUniformMatrix4fv(mvpUniform, 1, false, viewProjection, 0);
        // Blending lets the transparent pixels of the picture show the scene behind the card.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        GLES20.glVertexAttribPointer(positionAttribute, 3, GLES20.GL_FLOAT, false, 0, corners);
        GLES20.glEnableVertexAttribArray(texCoordAttribute);
        GLES20.glVertexAttribPointer(texCoordAttribute, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // The arrays and blending are switched off afterwards, so this state does not carry into
        // the next renderer's draw.
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(texCoordAttribute);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
