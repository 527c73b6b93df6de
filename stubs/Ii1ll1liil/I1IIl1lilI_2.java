package Ii1ll1liil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Stands in for the app's renamed copy of OkHttp's RequestBody (package Ii1ll1liil): a real
 * {@link RequestBody}.
 */
public class I1IIl1lilI_2 extends RequestBody {
    private final RequestBody body;

    public I1IIl1lilI_2(RequestBody body) {
        this.body = body;
    }

    /** RequestBody.create: the text in UTF-8 (or the charset the media type names). */
    public static I1IIl1lilI_2 create(MediaType contentType, String content) {
        return new I1IIl1lilI_2(RequestBody.create(contentType, content));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
