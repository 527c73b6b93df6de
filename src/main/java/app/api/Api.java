package app.api;

import Ii1ll1liil.lllil11lil_2;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.common.entity.RegisterBean;

import app.network.ApiResponse;

import iIIIiIlli1.IIiiiliIli_2;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * The account server: every call posts to api.php, and the signed query map (its "service" entry)
 * tells the requests apart.
 */
public interface Api {

    @POST("/api.php")
    Call<lllil11lil_2> toLoginByOther(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<RegisterBean> toSendCode(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<LoginBean> toUserInfo(@QueryMap Map<String, String> map);

    @POST("/api.php")
    IIiiiliIli_2<lllil11lil_2> checkRegister(@QueryMap Map<String, String> map);

    @POST("/api.php")
    IIiiiliIli_2<lllil11lil_2> toThirdlyRegister(@QueryMap Map<String, String> map);

    @POST("/api.php")
    IIiiiliIli_2<lllil11lil_2> toThirdlyLogin(@QueryMap Map<String, String> map);

    @POST("/api.php")
    Call<ApiResponse> toDelete(@QueryMap Map<String, String> map);
}
