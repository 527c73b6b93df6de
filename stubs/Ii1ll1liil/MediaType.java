package Ii1ll1liil;

/** Stands in for the app's renamed copy of OkHttp's MediaType (package Ii1ll1liil). */
public final class MediaType {
    private MediaType() {
    }

    /** MediaType.get: parses a media type such as "application/json; charset=utf-8". */
    public static okhttp3.MediaType I1i1I1I1I1(String type) {
        return okhttp3.MediaType.get(type);
    }
}
