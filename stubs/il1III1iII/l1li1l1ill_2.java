package il1III1iII;

import java.io.IOException;

/** Stands in for the app's renamed copy of OkHttp's Callback (package il1III1iII). */
public interface l1li1l1ill_2 {
    void onFailure(l1lIillll1_2 call, IOException e);

    void onResponse(l1lIillll1_2 call, IlI1l1i1II response) throws IOException;
}
