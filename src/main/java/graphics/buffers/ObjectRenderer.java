package graphics.buffers;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.List;

/**
 * Holds the texture of the label picture the renderers prepare when their surface is created.
 */
public final class ObjectRenderer {
    public final BitmapTexture bitmapTexture = new BitmapTexture();

    public void createOnGlThread() {
        bitmapTexture.create();
    }

    /** One GL texture that takes the first of the pictures it is given. */
    public static final class BitmapTexture {
        private int id;

        void create() {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            id = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        }

        public void upload(List<Bitmap> bitmaps) {
            if (bitmaps == null || bitmaps.isEmpty() || bitmaps.get(0) == null) {
                return;
            }
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmaps.get(0), 0);
        }
    }
}
