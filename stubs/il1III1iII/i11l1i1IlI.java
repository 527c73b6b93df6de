package il1III1iII;

/** Stands in for the app's renamed copy of OkHttp's MediaType (package il1III1iII). */
public final class i11l1i1IlI {
    private i11l1i1IlI() {
    }

    /** MediaType.get: parses a media type such as "application/json; charset=utf-8". */
    public static okhttp3.MediaType I1i1I1I1I1(String type) {
        return okhttp3.MediaType.get(type);
    }
}
