package app.net2;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a file in chunks and hands each chunk back Base64-encoded. A chunk is a multiple of three
 * bytes long, so the encoded chunks joined together are the Base64 text of the whole file.
 */
public class FileChunkReader {
    private static final int CHUNK = 3 * 1024 * 64;

    public InputStream input;

    /** The next chunk, Base64-encoded; null at the end of the file, which is then closed. */
    public byte[] readChunk() {
        if (input == null) {
            return null;
        }
        byte[] buf = new byte[CHUNK];
        int len = 0;
        try {
            while (len < CHUNK) {
                int n = input.read(buf, len, CHUNK - len);
                if (n < 0) {
                    break;
                }
                len += n;
            }
        } catch (IOException e) {
            e.printStackTrace();
            len = 0;
        }
        if (len == 0) {
            try {
                input.close();
            } catch (IOException ignored) {
            }
            input = null;
            return null;
        }
        return Base64.encode(buf, 0, len, Base64.NO_WRAP);
    }
}
