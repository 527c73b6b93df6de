/*
 * A single Retrofit GET to a relative path, sending the map's entries as query parameters.
 */
package app.api;

import http.ApiResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CutItem {
    @GET("anExampleScanner")
    Call<ApiResponse> toRequestOpen(@QueryMap Map<String, String> map);

}
