package app.http;

import android.os.Handler;
import android.os.Looper;

import il1III1iII.I1IIl1lilI;
import il1III1iII.IlI1l1i1II;
import il1III1iII.i11l1i1IlI;
import il1III1iII.l1lIillll1_2;
import il1III1iII.lilIl1Il11;
import il1III1iII.lllil11lil;

import java.util.concurrent.TimeUnit;

/**
 * The whole app shares one client. Results are posted to the main thread through handler.
 */
public class HttpManager {

    public Handler handler;

    public I1IIl1lilI client;

    public static volatile HttpManager instance;

    public HttpManager() {
        I1IIl1lilI.lIliii1iii_2 builder = new I1IIl1lilI.lIliii1iii_2(new I1IIl1lilI());
        builder.I1i1I1I1I1(10, TimeUnit.SECONDS);
        builder.IIil111llI(10, TimeUnit.SECONDS);
        builder.I1lIIlilli(30, TimeUnit.SECONDS);

        client = new I1IIl1lilI(builder);

        // Main looper, so every ResultCallback method except onStart runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The second null check keeps two threads that both saw null from building two instances.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    static {
        i11l1i1IlI.I1i1I1I1I1("application/json; charset=utf-8");
    }

    public void request(String url, final ResultCallback callback) {
        lilIl1Il11.iI1I1ilI1i builder = new lilIl1Il11.iI1I1ilI1i();
        builder.IliIiii1ll(url);
        builder.lIliii1iii();

        final lilIl1Il11 request = builder.iI1I1ilI1i();

        // Called on the caller's thread before the call is handed off, unlike the other callbacks.
        callback.onStart(request);

        // HttpCallback posts the outcome back through handler.
        l1lIillll1_2 call = client.iI1I1ilI1i(request);
        ((lllil11lil) call).iI1I1ilI1i(new HttpCallback(this, callback, request));
    }

    public interface ResultCallback {
        void onSuccess(IlI1l1i1II response);

        void onError(IlI1l1i1II response);

        void onFailure(lilIl1Il11 request, Exception e);

        void onStart(lilIl1Il11 request);
    }

}
