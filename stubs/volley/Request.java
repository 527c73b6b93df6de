package volley;

import com.android.volley.Response;

/**
 * Stands in for the app's renamed copy of Volley's Request (package volley), whose callers set its
 * queue, sequence and cache flag as fields: a real {@link com.android.volley.Request}. Ordering in
 * the queue follows these fields.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {
    public RequestQueue mRequestQueue;
    public Integer mSequence;
    public boolean mShouldCache = true;

    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    @Override
    public int compareTo(com.android.volley.Request<T> other) {
        Priority left = getPriority();
        Priority right = other.getPriority();
        if (left != right) {
            return right.ordinal() - left.ordinal();
        }
        int mine = mSequence == null ? 0 : mSequence;
        int theirs = other instanceof Request && ((Request<T>) other).mSequence != null ? ((Request<T>) other).mSequence : 0;
        return mine - theirs;
    }
}
