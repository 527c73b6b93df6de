package app.response;

import Ii1ll1liil.lllil11lil_2;

import com.google.gson.annotations.JsonAdapter;

import okhttp3.ResponseBody;

/**
 * Stands in for the app's renamed copy of OkHttp's ResponseBody (app.response.ApiResponse): a real
 * ResponseBody that Retrofit's Gson converter can make (see Ii1ll1liil.lllil11lil_2).
 */
@JsonAdapter(lllil11lil_2.Adapter.class)
public class ApiResponse extends lllil11lil_2 {
    public ApiResponse(ResponseBody body) {
        super(body);
    }

    public ApiResponse(String json) {
        super(json);
    }
}
