/*
 * Holds one process-wide Provider, created lazily as a DefaultProvider on first request unless
 * instance was assigned before.
 */
package app.singleton;

import java.util.Objects;

public class ProviderHolder {

    public static volatile Provider instance;

    public interface Provider {

    }

    public static Provider getInstance() {
        // Double-checked locking on the volatile field stops two threads from both creating a
        // default.
        if (instance == null) {
            synchronized (ProviderHolder.class) {
                if (instance == null) {
                    instance = new DefaultProvider();
                }
            }
        }
        return instance;
    }

    public static boolean isAvailable() {
        Objects.requireNonNull(getInstance());
        return false;
    }
}
