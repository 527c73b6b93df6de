package app.pool;

public class PoolConfig {

    public static final int MAX_HEAP_BUDGET;

    // Three quarters of the heap above 16 MiB, half of it otherwise.
    static {
        long maxHeap = Runtime.getRuntime().maxMemory();
        // Clamps to Integer.MAX_VALUE so the int cast cannot wrap on a large heap.
        int budget = (int) Math.min(maxHeap, Integer.MAX_VALUE);
        // Divides before multiplying to avoid overflow. For example, 64 MiB gives 48 MiB and 16
        // MiB gives 8 MiB.
        MAX_HEAP_BUDGET = budget > (16 * 1024 * 1024)
                ? (budget / 4) * 3
                : budget / 2;
    }

    public static int sMaxPoolSize = (256 + 128);

    public static volatile AppContextProvider sInstance = null;

}
