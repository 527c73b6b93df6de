package ads.callback;

/**
 * Holds the listener the forwarding listeners hand their result to; with none set the result is
 * dropped.
 */
public class ResultHolder {
    public Listener listener;

    public interface Listener {
        void onResult(String result);
    }
}
