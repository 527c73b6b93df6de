/*
 * Declares the account server's Retrofit calls. All of them post to /api.php, and all but one pass
 * every parameter through a query map. Each returns a retrofit Call, except the register check and
 * the third-party register and login, which return rx.Observable from RxJava 1 rather than the
 * io.reactivex type.
 */
package app.api;

import okhttp3.ResponseBody;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.common.entity.SubscriptionInfoBean;

import rx.Observable;

import java.util.Map;

import app.http.ApiResponse;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The account server: every call posts to api.php, and the signed query map (its "service" entry)
 * tells the requests apart.
 */
public interface Api {

    /**
     * Returns the raw response body, which the caller parses itself.
     */
    @POST("/api.php")
    Call<ResponseBody> toLoginByOther(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<RegisterBean> toSendCode(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<RegisterBean> getVerCode(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<LoginBean> toUserInfo(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Observable<ResponseBody> checkRegister(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Observable<ResponseBody> toThirdlyRegister(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Observable<ResponseBody> toThirdlyLogin(@QueryMap Map<String, String> map);

    /**
     * This call and toBindPhone decode into app.http.ApiResponse, while toDelete uses the separate
     * app.network.ApiResponse type.
     */
    @POST("/api.php")
    Call<ApiResponse> toLoginByCode(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<ApiResponse> toBindPhone(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<RegisterBean> toCheckCode(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<RegisterBean> toRegister(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<RegisterBean> toFindPwd(@QueryMap Map<String, String> map);

    /**
     * The only call with named parameters: service, application and version go out as three
     * separate query entries.
     */
    @POST("/api.php")
    Call<SubscriptionInfoBean> querySubscription(@Query("service") String service,
            @Query("application") String application, @Query("version") String version);

    @POST("/api.php")
    Call<app.network.ApiResponse> toDelete(@QueryMap Map<String, String> map);
}
