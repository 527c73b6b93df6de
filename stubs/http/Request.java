package http;

/** Stands in for the app's renamed copy of OkHttp's Request (package http), around a real one. */
public final class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }
}
