/*
 * Exposes one shared request queue as a LazyValue built by QueueSupplier. The supplier wires an
 * HTTP stack and a disk cache into a queue and starts its dispatcher threads before returning it,
 * so callers get a queue that is already running.
 */
package translate.net;

import lazyinit.CutItem;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import android.content.Context;

import app.scanner.ScannerApp;

import kotlin.jvm.internal.Lambda;

import callbacks.Callback2;

import netcore.CacheDispatcher;
import netcore.NetworkDispatcher;
import netcore.RequestQueue;

import lazyvalue.LazyValue;

import java.io.File;

public final class VolleyHolder {
    public static final VolleyHolder instance = new VolleyHolder();
    public static final LazyValue requestQueue = CutItem.lazy(QueueSupplier.instance);

    public static final class QueueSupplier extends Lambda implements Callback2 {
        public static final QueueSupplier instance = new QueueSupplier();

        public QueueSupplier() {
            // The 0 passed to the Lambda base is the arity of this zero-argument function.
            super(0);
        }

        @Override
        public Object invoke() {
            // The app context must be set before this runs, or getCacheDir fails on null.
            Context context = ScannerApp.appContext2;
            BasicNetwork basicNetwork = new BasicNetwork(new HurlStack());
            // Cached responses go under a "volley" folder in the app cache directory.
            File file = new File(context.getCacheDir(), "volley");
            DiskBasedCache diskBasedCache = new DiskBasedCache(file);
            RequestQueue requestQueue = new RequestQueue(diskBasedCache, basicNetwork);
            // Stop any running dispatchers before starting new ones
            CacheDispatcher cacheDispatcher = requestQueue.cacheDispatcher;
            if (cacheDispatcher != null) {
                cacheDispatcher.quit = true;
                cacheDispatcher.interrupt();
            }
            NetworkDispatcher[] networkDispatcherArr = requestQueue.networkDispatchers;
            for (NetworkDispatcher networkDispatcher : networkDispatcherArr) {
                if (networkDispatcher != null) {
                    networkDispatcher.quit = true;
                    networkDispatcher.interrupt();
                }
            }
            // The cache dispatcher shares the queue's network queue, cache and delivery with the
            // network dispatchers started below.
            CacheDispatcher cacheDispatcher2 = new CacheDispatcher(requestQueue.cacheQueue, requestQueue.networkQueue, requestQueue.cache, requestQueue.delivery);
            requestQueue.cacheDispatcher = cacheDispatcher2;
            cacheDispatcher2.start();
            int i = 0;
            // One network dispatcher is started per slot; the number of slots comes from how the
            // queue sized the array.
            while (i < requestQueue.networkDispatchers.length) {
                NetworkDispatcher networkDispatcher2 = new NetworkDispatcher(requestQueue.networkQueue, requestQueue.network, requestQueue.cache, requestQueue.delivery);
                requestQueue.networkDispatchers[i] = networkDispatcher2;
                networkDispatcher2.start();
                i++;
            }
            return requestQueue;
        }
    }
}
