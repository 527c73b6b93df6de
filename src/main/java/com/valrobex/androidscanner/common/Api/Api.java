/*
 * Retrofit description of the account server. Each method posts to /api.php with its map sent as
 * query parameters, so the map's entries alone decide which request the server handles. Call
 * methods are run by the caller; the Observable methods are sent when subscribed. RegisterBean and
 * LoginBean answers are parsed by the converter registered on the Retrofit instance, while
 * ResponseBody answers are left for the caller to read.
 */
package com.valrobex.androidscanner.common.Api;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.common.entity.RegisterBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The account server: every call posts to api.php, and the signed query map (its "service" entry)
 * tells the requests apart.
 */
public interface Api {

    /**
     * The leading slash makes the path absolute, so it replaces any path the base URL has.
     */
    @POST("/api.php")
    Call<RegisterBean> getVerCode(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toSendCode(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toCheckCode(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toRegister(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<RegisterBean> toFindPwd(@QueryMap Map<String, Object> map);

    /**
     * The body comes back raw; the caller must read it and close it.
     */
    @POST("/api.php")
    Call<ResponseBody> toLogin(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ResponseBody> toLoginByCode(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ResponseBody> toLoginByOther(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ResponseBody> toBindPhone(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ResponseBody> toDelete(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<LoginBean> toUserInfo(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Call<ResponseBody> toThirdlyLogin_(@QueryMap Map<String, Object> map);

    /**
     * Needs an RxJava call adapter registered on the Retrofit instance; the request goes out only
     * on subscription.
     */
    @POST("/api.php")
    Observable<ResponseBody> checkRegister(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Observable<ResponseBody> toThirdlyRegister(@QueryMap Map<String, Object> map);

    @POST("/api.php")
    Observable<ResponseBody> toThirdlyLogin(@QueryMap Map<String, Object> map);
}
