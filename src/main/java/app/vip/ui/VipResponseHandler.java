/*
 * Callback2 over ApiResponse whose invoke returns null; the activity field is not read.
 */
package app.vip.ui;

import api.ApiResponse;

import com.valrobex.androidscanner.moudle.vip.VipActivity;

import callbacks.Callback2;

public class VipResponseHandler implements Callback2<ApiResponse> {

    public VipActivity activity;

    @Override
    public ApiResponse invoke() {
        return null;
    }
}
