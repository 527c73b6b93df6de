/*
 * Copies each byte read from the wrapped input to the output at the moment it is read. The output
 * therefore holds exactly what the caller has consumed, in the same order.
 */
package stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TeeInputStream extends InputStream {
    public final InputStream input;
    public final OutputStream output;

    public TeeInputStream(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    @Override
    public int read() throws IOException {
        int b = input.read();
        // The -1 end-of-stream value is returned but never written.
        if (b >= 0) {
            output.write(b);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int bytesRead = input.read(b, off, len);
        // Only a positive count is copied, so a result of 0 or -1 leaves the output untouched.
        if (bytesRead > 0) {
            output.write(b, off, bytesRead);
        }
        return bytesRead;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Reads from input directly instead of delegating to read(byte[], int, int), so each chunk
        // is copied exactly once.
        int bytesRead = input.read(b, 0, b.length);
        if (bytesRead > 0) {
            output.write(b, 0, bytesRead);
        }
        return bytesRead;
    }

    @Override
    public void close() throws IOException {
        // Closes input first. If that call throws, output is not closed.
        input.close();
        output.close();
    }

    @Override
    public int available() throws IOException {
        return input.available();
    }
}
