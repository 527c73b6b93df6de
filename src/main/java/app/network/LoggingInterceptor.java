/*
 * Adapts OkHttp's HttpLoggingInterceptor to a numeric level and the app's Logger: each call sets
 * the library level from level, then lets the library log and continue the chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request and reply through a Logger. level: 1 none, 2 request lines, 3 with headers,
 * 4 with bodies.
 */
public final class LoggingInterceptor implements Interceptor {
    public int level = 1;
    private final HttpLoggingInterceptor logging;

    public LoggingInterceptor(Logger logger) {
        this.logging = new HttpLoggingInterceptor(logger::log);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpLoggingInterceptor.Level[] levels = HttpLoggingInterceptor.Level.values();
        // Picks the enum by position level minus one, clamped: of NONE, BASIC, HEADERS, BODY,
        // level 3 gives HEADERS, 0 gives NONE, 9 gives BODY.
        logging.setLevel(levels[Math.max(0, Math.min(levels.length - 1, level - 1))]);
        return logging.intercept(chain);
    }

    public interface Logger {
        void log(String message);
    }
}
