package app.display;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Logs any GL errors raised so far, with the step they were found at.
 */
public final class DisplayLog {

    private DisplayLog() {
    }

    public static void log(String tag, String step) {
        int error;
        while ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e(tag, step + ": glError " + error);
        }
    }
}
