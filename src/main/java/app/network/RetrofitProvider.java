/*
 * Supplies the value for ApiClient.retrofitLazy: invoke builds a Retrofit on the captured
 * ApiClient's client with Gson and RxJava2 support, and the Lazy runs it on first access, after
 * the constructor has set client.
 */
package app.network;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider extends Lambda implements Function0 {

    public final /* synthetic */ ApiClient apiClient;

    public RetrofitProvider(ApiClient apiClient) {
        // Arity 0, matching Function0.
        super(0);
        this.apiClient = apiClient;
    }

    @Override public Object invoke() {
        Retrofit.Builder builder70 = new Retrofit.Builder();
        builder70.client(this.apiClient.client);
        builder70.addConverterFactory(GsonConverterFactory.create());
        builder70.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        builder70.baseUrl((String)null);
        return builder70.build();
    }
}
