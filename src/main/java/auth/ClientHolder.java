/*
 * Holds one OkHttpClient, built once with default settings when the class initializes, which
 * ImageUploader uses to send its POST.
 */
package auth;

import okhttp3.OkHttpClient;

public final class ClientHolder
{
    public static final ClientHolder instance = null;
    
    public static final OkHttpClient client;
    
    static {
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        client = builder.build();
    }
}
