package netcore;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/**
 * Stands in for the app's renamed copy of Volley's CacheDispatcher (package netcore): the real
 * thread. Its callers set {@link #quit} before interrupting it, which ends it as quit() does.
 */
public class CacheDispatcher extends com.android.volley.CacheDispatcher {
    public volatile boolean quit;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue,
                           Cache cache, ResponseDelivery delivery) {
        super(cacheQueue, networkQueue, cache, delivery);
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
