package Ii1ll1liil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stands in for the app's renamed copy of OkHttp's RealCall (package Ii1ll1liil), around a real
 * {@link Call}.
 */
public class i11l1i1IlI implements I1lIIlilli_2 {
    public final Call call;

    public i11l1i1IlI(Call call) {
        this.call = call;
    }

    /** Enqueues the call; the callback runs on OkHttp's dispatcher thread. */
    public void iI1I1ilI1i(final IliIiii1ll_2 callback) {
        final i11l1i1IlI self = this;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(self, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(self, new I11IIIIIIl_2(response));
            }
        });
    }
}
