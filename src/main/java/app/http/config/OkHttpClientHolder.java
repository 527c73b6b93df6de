/*
 * Builds one OkHttp client with default settings when the class loads; instance is always null.
 */
package app.http.config;

import okhttp3.OkHttpClient;

public final class OkHttpClientHolder {
    public static final OkHttpClient client;
    public static final OkHttpClientHolder instance = null;

    static {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();

        client = builder.build();
    }
}
