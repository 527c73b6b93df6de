package com.valrobex.androidscanner.common.Api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The request server; the path resolves against the base URL's path. */
public interface RequestAPI {

    @GET("anExampleScanner")
    Call<ResponseBody> toRequestOpen(@QueryMap Map<String, String> map);
}
