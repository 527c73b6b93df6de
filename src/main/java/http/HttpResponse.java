package http;

/** The status code and body text of a reply. */
public class HttpResponse {
    public final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public String body() {
        return body;
    }
}
