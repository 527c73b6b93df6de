/*
 * Holds two Retrofit instances, built once per construction and shared through the static instance
 * field. retrofitUser uses Gson conversion and the RxJava 1 call adapter, so its interfaces can
 * return Observable as well as Call, while requestUser has only Gson conversion.
 */
package app.net;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final String USER_BASE_URL = "https://api.example/api.php/";
    private static final String REQUEST_BASE_URL = "http://203.0.113.46:8080/application/";
    public static RetrofitClient instance;
    public final Retrofit retrofitUser;
    public final Retrofit requestUser;

    public RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间
        builder.connectTimeout(8, TimeUnit.SECONDS);
        builder.readTimeout(8, TimeUnit.SECONDS);
        builder.writeTimeout(8, TimeUnit.SECONDS);
        // This 8-second client is the one given to requestUser; retrofitUser gets a client from
        // builder2 instead.
        OkHttpClient okHttpClient = builder.build();
        // create retrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置json转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//RxJava
                .baseUrl(USER_BASE_URL);
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        //超时时间
        builder2.connectTimeout(10, TimeUnit.SECONDS);
        builder2.readTimeout(10, TimeUnit.SECONDS);
        // builder2 sets only connect and read timeouts to 10 seconds, so the write timeout stays
        // at OkHttp's default.
        retrofitUser = retrofitBuilder.client(builder2.build()).build();
        requestUser = new Retrofit.Builder()
                .baseUrl(REQUEST_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
