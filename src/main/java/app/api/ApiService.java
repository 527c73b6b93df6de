/*
 * Declares the Retrofit HTTP calls the app makes to one server script: every method except
 * querySubscription POSTs to /api.php, with the caller supplying the operation's parameters as a
 * key–value map. Methods that return Observable are consumed as RxJava streams and need an RxJava
 * call adapter on the Retrofit instance. The others return a Call to execute or enqueue. A few
 * responses bind to specific beans and the rest to the generic ApiResponse.
 */
package app.api;

import http.ApiResponse;
import http.MultipartForm;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.common.entity.RegisterBean;
import com.valrobex.androidscanner.common.entity.SubscriptionInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

    @POST("/api.php")
    Observable<ApiResponse> checkRegister(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Observable<ApiResponse> toThirdlyRegister(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toCodeLogin(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toCheckCode(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toLoginByCode(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<LoginBean> toUserInfo(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> getVerCode(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toLoginByOther(@QueryMap Map<String, Object> map);

    /**
     * Sends the same kind of request as toThirdlyLogin, but returns a Call instead of an
     * Observable, so it can run without RxJava.
     */
    @POST("/api.php")
    Call<ApiResponse> toThirdlyLogin_(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Observable<ApiResponse> toThirdlyLogin(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toBindPhone(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toLogout(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toGetPicOrder(@QueryMap Map<String, Object> map);

    /**
     * The file part forms the multipart body, while the map entries still travel as URL query
     * parameters.
     */
    @Multipart
    @POST("/api.php")
    Call<ApiResponse> toUploadPicture(@Part MultipartForm.Part file, @QueryMap Map<String, Object> map);

    /**
     * Each element of the list becomes its own part of the multipart body.
     */
    @Multipart
    @POST("/api.php")
    Call<ApiResponse> toCreateOrder(@Part List<MultipartForm.Part> file, @QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toSelectById(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toDelete(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> delete(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toLogin(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toAliPay(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toWeiXinPay(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toRegisterOneEnterLogin(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toRegister(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toFindPwd(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ApiResponse> toPhoneNum(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toSendCode(@QueryMap Map<String, Object> map);

    /**
     * Unlike the other methods, the path has no leading slash, so Retrofit resolves it against the
     * base URL's path rather than the host root. The three parameters are named individually
     * instead of coming from a map.
     */
    @GET("api.php")
    Call<SubscriptionInfoBean> querySubscription(@Query("service") String service, @Query("application") String application, @Query("version") String version);

}
