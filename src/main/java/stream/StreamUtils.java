package stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
    /**
     * Reads all bytes from the input stream into a byte array.
     *
     * @param inputStream The input stream to read from
     * @return A byte array containing all bytes from the input stream
     * @throws IOException If an I/O error occurs
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The buffer size only changes how many reads happen, not the result.
        byte[] buffer = new byte[4096];
        int bytesRead;

        // Stops only at -1. A read returning 0 just loops again.
        while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) >= 0) {
            outputStream.write(buffer, 0, bytesRead);
        }

        return outputStream.toByteArray();
    }

    /**
     * Reads up to len bytes from the input stream into a byte array,
     * stopping early if the end of the stream is reached.
     *
     * @param inputStream The input stream to read from
     * @param b The buffer to read into
     * @param off The offset in the buffer
     * @param len The maximum number of bytes to read
     * @return The number of bytes read
     * @throws IOException If an I/O error occurs
     */
    public static int readFully(InputStream inputStream, byte[] b, int off, int len) throws IOException {
        int totalRead = 0;
        // Returns less than len only at end of stream. A len of 0 returns 0 without reading.
        // off+len must fit within b.
        while (totalRead < len) {
            int bytesRead = inputStream.read(b, off + totalRead, len - totalRead);
            if (bytesRead < 0) {
                break;
            }
            totalRead += bytesRead;
        }
        return totalRead;
    }
}
