package Ii1ll1liil;

import java.io.IOException;

/** Stands in for the app's renamed copy of OkHttp's Callback (package Ii1ll1liil). */
public interface IliIiii1ll_2 {
    void onFailure(I1lIIlilli_2 call, IOException e);

    void onResponse(I1lIIlilli_2 call, I11IIIIIIl_2 response) throws IOException;
}
