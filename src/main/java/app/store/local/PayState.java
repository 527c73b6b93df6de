package app.store.local;

/**
 * Whether the payment under way has finished; cleared as each purchase starts.
 */
public final class PayState {
    public static boolean payFinished;

    private PayState() {
    }
}
