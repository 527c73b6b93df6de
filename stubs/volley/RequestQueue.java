package volley;

import com.android.volley.Cache;
import com.android.volley.Network;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's renamed copy of Volley's RequestQueue (package volley), whose callers
 * add requests through its fields: a real {@link com.android.volley.RequestQueue} whose fields are
 * the real queue's own, so what is put in them is served by its dispatchers.
 */
public class RequestQueue extends com.android.volley.RequestQueue {
    public final Set<com.android.volley.Request<?>> mCurrentRequests;
    public final AtomicInteger mSequenceGenerator;
    public final PriorityBlockingQueue<com.android.volley.Request<?>> mCacheQueue;
    public final PriorityBlockingQueue<com.android.volley.Request<?>> mNetworkQueue;

    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
        mCurrentRequests = field("mCurrentRequests");
        mSequenceGenerator = field("mSequenceGenerator");
        mCacheQueue = field("mCacheQueue");
        mNetworkQueue = field("mNetworkQueue");
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        try {
            Field field = com.android.volley.RequestQueue.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
