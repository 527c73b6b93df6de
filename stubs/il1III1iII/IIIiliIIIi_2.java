package il1III1iII;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for the app's renamed copy of OkHttp's ConnectionPool (package il1III1iII): holds a
 * real {@link okhttp3.ConnectionPool} (which is final) made from the same settings.
 */
public final class IIIiliIIIi_2 {
    final okhttp3.ConnectionPool pool;

    public IIIiliIIIi_2(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        pool = new okhttp3.ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
    }
}
