package ocr;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/** A reply read whole: its body bytes, status code and headers. */
public final class HttpResponse {
    public final byte[] body;
    public final int code;
    public final Map<String, List<String>> headers;

    public HttpResponse(InputStream in, int code, Map<String, List<String>> headers) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        this.body = buffer.toByteArray();
        this.code = code;
        this.headers = headers;
    }
}
