/*
 * Holds one process-wide FallbackSource that getInstance fills lazily from the Holder default and
 * that callers may replace.
 */
package font.type3;

public final class SplashFallbackAd {

    public static FallbackSource instance;

    public static FallbackSource getInstance() {
        if (instance == null) {
            instance = Holder.INSTANCE;
        }
        return instance;
    }

    public static class Holder {
        public static final FallbackSource INSTANCE = new DefaultFallbackSource();
}}
