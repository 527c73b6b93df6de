package http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * The base of the stand-ins for the app's renamed copies of OkHttp's ResponseBody (http.ApiResponse
 * and its namesakes): a real {@link ResponseBody}, either around the body of a response or around
 * the JSON text that Retrofit's Gson converter read (Retrofit hands out a raw body only for
 * ResponseBody itself).
 */
@JsonAdapter(JsonResponseBody.Adapter.class)
public class JsonResponseBody extends ResponseBody {
    private final ResponseBody body;

    public JsonResponseBody(ResponseBody body) {
        this.body = body;
    }

    public JsonResponseBody(String json) {
        this(ResponseBody.create(MediaType.get("application/json; charset=utf-8"), json));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        return body.source();
    }

    /**
     * Reads a whole JSON value as text and wraps it in the class asked for, which needs a public
     * constructor taking that text.
     */
    public static final class Adapter implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    if (value == null) {
                        out.nullValue();
                        return;
                    }
                    // Writing peeks a copy, so the body can still be read afterwards.
                    BufferedSource source = ((ResponseBody) value).source();
                    source.request(Long.MAX_VALUE);
                    Buffer copy = source.getBuffer().clone();
                    Streams.write(Streams.parse(new JsonReader(new java.io.StringReader(copy.readString(StandardCharsets.UTF_8)))), out);
                }

                @Override
                @SuppressWarnings("unchecked")
                public T read(JsonReader in) throws IOException {
                    JsonElement element = Streams.parse(in);
                    try {
                        Constructor<? super T> constructor = raw.getConstructor(String.class);
                        return (T) constructor.newInstance(element.toString());
                    } catch (ReflectiveOperationException e) {
                        throw new IOException("no (String) constructor in " + raw, e);
                    }
                }
            };
        }
    }
}
