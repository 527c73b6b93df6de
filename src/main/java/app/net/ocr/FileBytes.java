/*
 * Loads a file wholly into a byte array: the stream is opened by path, drained by readInputStream,
 * then closed.
 */
package app.net.ocr;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a whole file. */
public final class FileBytes {
    private FileBytes() {
    }

    public static byte[] readFileBytes(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return BaiduOcrClient.readInputStream(in);
        }
    }
}
