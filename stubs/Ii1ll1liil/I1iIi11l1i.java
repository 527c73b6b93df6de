package Ii1ll1liil;

/** Stands in for the app's second renamed copy of OkHttp's MediaType (package Ii1ll1liil). */
public final class I1iIi11l1i {
    private I1iIi11l1i() {
    }

    /** MediaType.get: parses a media type such as "application/json". */
    public static okhttp3.MediaType I1i1I1I1I1(String type) {
        return okhttp3.MediaType.get(type);
    }
}
