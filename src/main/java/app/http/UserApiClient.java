/*
 * Creates a Retrofit service for the account server's phone-binding call. It runs on its own
 * OkHttpClient with 10-second connect and read timeouts, and Gson turns the reply JSON into
 * objects.
 */
package app.http;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/** The account server's client for phone binding. */
public final class UserApiClient {
    public static UserApiClient instance;
    public final Api api;

    public UserApiClient(Object unused) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl("https://api.example/api.php/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(Api.class);
    }

    public interface Api {
        /**
         * The leading slash makes Retrofit resolve the path from the host root, replacing the base
         * address's path. The map's entries are sent as query parameters.
         */
        @POST("/api.php")
        Call<ApiResponse> toBindPhone(@QueryMap Map<String, Object> map);
    }
}
