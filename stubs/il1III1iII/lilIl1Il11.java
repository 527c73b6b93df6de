package il1III1iII;

/** Stands in for the app's renamed copy of OkHttp's Request (package il1III1iII), around a real one. */
public final class lilIl1Il11 {
    public final okhttp3.Request request;

    public lilIl1Il11(okhttp3.Request request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return request.toString();
    }

    /** Request.Builder. */
    public static final class iI1I1ilI1i {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        /** url(String). */
        public iI1I1ilI1i IliIiii1ll(String url) {
            builder.url(url);
            return this;
        }

        /** get(). */
        public iI1I1ilI1i lIliii1iii() {
            builder.get();
            return this;
        }

        /** build(). */
        public lilIl1Il11 iI1I1ilI1i() {
            return new lilIl1Il11(builder.build());
        }
    }
}
