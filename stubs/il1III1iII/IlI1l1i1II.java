package il1III1iII;

import okhttp3.Response;

/** Stands in for the app's renamed copy of OkHttp's Response (package il1III1iII), around a real one. */
public class IlI1l1i1II {
    public final Response response;

    public IlI1l1i1II(Response response) {
        this.response = response;
    }

    /** isSuccessful(): a 2xx code. */
    public boolean IIil111llI() {
        return response.isSuccessful();
    }
}
