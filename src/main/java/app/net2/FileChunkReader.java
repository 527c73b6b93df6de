package app.net2;

import java.io.IOException;
import java.io.InputStream;

import android.util.Base64;

/**
 * Reads a file a chunk at a time, each chunk given as Base64 text. Chunks hold a multiple of three
 * bytes, so the chunks joined are the Base64 text of the whole file.
 */
public class FileChunkReader {
    private static final int CHUNK = 3 * 1024 * 64;
    public InputStream input;

    /** The next chunk as Base64 bytes, or null at the end (the input is then closed). */
    public byte[] readChunk() {
        if (input == null) {
            return null;
        }
        byte[] buffer = new byte[CHUNK];
        int filled = 0;
        try {
            while (filled < CHUNK) {
                int n = input.read(buffer, filled, CHUNK - filled);
                if (n < 0) {
                    break;
                }
                filled += n;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (filled == 0) {
            try {
                input.close();
            } catch (IOException ignored) {
                // already at the end
            }
            input = null;
            return null;
        }
        return Base64.encode(buffer, 0, filled, Base64.NO_WRAP);
    }
}
