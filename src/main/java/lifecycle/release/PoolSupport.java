package lifecycle.release;

import androidx.annotation.NonNull;

/**
 * The two hooks of an object pool: how a new object is made and how a returned one is emptied.
 */
public final class PoolSupport {

    private PoolSupport() {
    }

    public interface Creator {
        @NonNull
        Object create();
    }

    public interface Clearer {
        void clear(@NonNull Object object);
    }
}
