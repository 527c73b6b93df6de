package net;

import http.JsonResponseBody;

import com.google.gson.annotations.JsonAdapter;

import okhttp3.ResponseBody;

/**
 * Stands in for the app's renamed copy of OkHttp's ResponseBody (net.ApiResponse): a real
 * ResponseBody that Retrofit's Gson converter can make (see http.JsonResponseBody).
 */
@JsonAdapter(JsonResponseBody.Adapter.class)
public class ApiResponse extends JsonResponseBody {
    public ApiResponse(ResponseBody body) {
        super(body);
    }

    public ApiResponse(String json) {
        super(json);
    }
}
