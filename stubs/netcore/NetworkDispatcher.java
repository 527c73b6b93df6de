package netcore;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/**
 * Stands in for the app's renamed copy of Volley's NetworkDispatcher (package netcore): the real
 * thread. Its callers set {@link #quit} before interrupting it, which ends it as quit() does.
 */
public class NetworkDispatcher extends com.android.volley.NetworkDispatcher {
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
        super(queue, network, cache, delivery);
    }

    @Override
    public void interrupt() {
        if (quit) {
            quit();
        } else {
            super.interrupt();
        }
    }
}
