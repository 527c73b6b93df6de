package Ii1ll1liil;

/** Stands in for the app's renamed copy of OkHttp's Request (package Ii1ll1liil), around a real one. */
public final class Request {
    public final okhttp3.Request request;

    public Request(okhttp3.Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }

    public static final class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** url(String). */
        public Builder IIiiiliIli(String url) {
            builder.url(url);
            return this;
        }

        /** get(). */
        public Builder lIliii1iii() {
            builder.get();
            return this;
        }

        /** build(). */
        public Request iI1I1ilI1i() {
            return new Request(builder.build());
        }
    }
}
