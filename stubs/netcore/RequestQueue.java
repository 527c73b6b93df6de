package netcore;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.lang.reflect.Field;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * Stands in for the app's renamed copy of Volley's RequestQueue (package netcore), whose callers
 * read its fields: a real {@link com.android.volley.RequestQueue} (through the volley copy, whose
 * callers add requests by its fields) whose fields are shown here
 * (the queues are the real queue's own). The callers start the dispatchers themselves.
 */
public class RequestQueue extends volley.RequestQueue {
    public final Cache cache;
    public final Network network;
    public final ResponseDelivery delivery;
    public final PriorityBlockingQueue<Request<?>> cacheQueue;
    public final PriorityBlockingQueue<Request<?>> networkQueue;
    public CacheDispatcher cacheDispatcher;
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[4];

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
        this.cache = cache;
        this.network = network;
        this.delivery = getResponseDelivery();
        this.cacheQueue = queue("mCacheQueue");
        this.networkQueue = queue("mNetworkQueue");
    }

    @SuppressWarnings("unchecked")
    private PriorityBlockingQueue<Request<?>> queue(String name) {
        try {
            Field field = com.android.volley.RequestQueue.class.getDeclaredField(name);
            field.setAccessible(true);
            return (PriorityBlockingQueue<Request<?>>) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
