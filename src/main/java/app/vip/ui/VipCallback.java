/*
 * Retrofit callback for an ApiResponse call; neither onResponse nor onFailure acts on the result,
 * and the activity field is not read.
 */
package app.vip.ui;

import api.ApiResponse;

import com.valrobex.androidscanner.moudle.vip.VipActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipCallback implements Callback<ApiResponse> {

    public VipActivity activity;

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
    }

}
