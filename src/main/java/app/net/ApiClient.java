package app.net;

import Ii1ll1liil.I11IIIIIIl_2;
import Ii1ll1liil.I1lIIlilli_2;
import Ii1ll1liil.MediaType;
import Ii1ll1liil.OkHttpClient;
import Ii1ll1liil.Request;
import Ii1ll1liil.i11l1i1IlI;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    public static volatile ApiClient mInstance;
    public OkHttpClient mOkHttpClient;
    public Handler mHandler;

    // JSON 媒体类型（结果未使用）
    static {
        MediaType.I1i1I1I1I1("application/json; charset=utf-8");
    }

    public ApiClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder(new OkHttpClient());
        //超时设置
        builder.I1i1I1I1I1(10, TimeUnit.SECONDS);
        builder.IIil111llI(10, TimeUnit.SECONDS);
        builder.I1lIIlilli(30, TimeUnit.SECONDS);
        mOkHttpClient = new OkHttpClient(builder);
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static ApiClient getInstance() {
        if (mInstance == null) {
            synchronized (ApiClient.class) {
                if (mInstance == null) {
                    mInstance = new ApiClient();
                }
            }
        }
        return mInstance;
    }

    public void post(String url, final ResultCallback callback) {
        final Request.Builder builder = new Request.Builder();
        //设置请求地址
        builder.IIiiiliIli(url);
        builder.lIliii1iii();
        final Request request = builder.iI1I1ilI1i();
        callback.onRequest(request);
        final I1lIIlilli_2 call = mOkHttpClient.newCall(request);
        ((i11l1i1IlI) call).iI1I1ilI1i(new NetworkCallback(this, callback, request));
    }

    //自定义的回调类
    public interface ResultCallback {
        void onFailure(Request call, Exception e);

        void onRequest(Request call);

        void onError(I11IIIIIIl_2 response);

        void onSuccess(I11IIIIIIl_2 response);
    }
}
