package il1III1iII;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Stands in for the app's renamed copy of OkHttp's RealCall (package il1III1iII), around a real
 * {@link Call}.
 */
public class lllil11lil implements l1lIillll1_2 {
    public final Call call;

    public lllil11lil(Call call) {
        this.call = call;
    }

    /** Enqueues the call; the callback runs on OkHttp's dispatcher thread. */
    public void iI1I1ilI1i(final l1li1l1ill_2 callback) {
        final lllil11lil self = this;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(self, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.onResponse(self, new IlI1l1i1II(response));
            }
        });
    }
}
