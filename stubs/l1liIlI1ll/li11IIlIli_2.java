package l1liIlI1ll;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

/** Stands in for the app's renamed copy of OkHttp's ConnectionPool (package l1liIlI1ll). */
public final class li11IIlIli_2 {
    public final ConnectionPool pool;

    public li11IIlIli_2(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        pool = new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
    }
}
