/*
 * Retrofit interface for third-party login. The /api.php calls POST all their data as query
 * parameters, while getWxOpenId and getWxUserInfo post to an address the caller passes.
 */
package com.valrobex.androidscanner.wxapi

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WxLoginApi {
    /**
     * 微信登录
     */
    @POST("/api.php")
    fun wxLogin(@QueryMap params: Map<String, String>): Call<ResponseBody>

    @POST
    fun getWxOpenId(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Call<WechatTokenBean>

    @POST
    fun getWxUserInfo(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Call<ResponseBody>

    /**
     * 微信登录接口
     */
    @POST("/api.php")
    fun toWxLogin(@QueryMap params: Map<String, String>): Call<WechatTokenBean>

    /**
     * 微信注册新用户
     *
     */
    @POST("/api.php")
    fun doWechatRegister(@QueryMap params: Map<String, String>): Call<ThirdlyRegisterBean>
}
