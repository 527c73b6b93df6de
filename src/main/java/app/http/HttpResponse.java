package app.http;

/** The status code and body text of an AI-platform reply. */
public class HttpResponse {
    public final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
