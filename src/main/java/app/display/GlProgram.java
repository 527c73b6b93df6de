/*
 * Builds a GL program from vertex and fragment shader source using the calling thread's current GL
 * context. Each shader is compiled and attached, then the program is linked. Compile and link
 * failures are only logged, with GL's info log. The ids are returned anyway, so a caller gets no
 * error value.
 */
package app.display;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Compiles and links the small shader programs the AR renderers draw with.
 */
public final class GlProgram {
    private static final String TAG = "GlProgram";

    private GlProgram() {
    }

    public static int link(String vertexSource, String fragmentSource) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int compile(int type, String source) {
        // type selects the stage, GL_VERTEX_SHADER or GL_FRAGMENT_SHADER, and the returned id is
        // attached by link.
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
