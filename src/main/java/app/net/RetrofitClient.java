package app.net;

import Ii1ll1liil.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final String USER_BASE_URL = "http://api.example/api.php/";
    private static final String REQUEST_BASE_URL = "http://203.0.113.46:8080/application/";
    public static RetrofitClient instance;
    public final Retrofit retrofitUser;
    public final Retrofit requestUser;

    public RetrofitClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //超时时间
        builder.I1i1I1I1I1(8, TimeUnit.SECONDS);
        builder.IIil111llI(8, TimeUnit.SECONDS);
        builder.I1lIIlilli(8, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = new OkHttpClient(builder);
        // create retrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())//设置json转换器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//RxJava
                .baseUrl(USER_BASE_URL);
        OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
        //超时时间
        builder2.I1i1I1I1I1(10, TimeUnit.SECONDS);
        builder2.IIil111llI(10, TimeUnit.SECONDS);
        retrofitUser = retrofitBuilder.client(new OkHttpClient(builder2)).build();
        requestUser = new Retrofit.Builder()
                .baseUrl(REQUEST_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
