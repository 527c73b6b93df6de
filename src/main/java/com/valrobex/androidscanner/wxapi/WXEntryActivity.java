/*
 * Receives callbacks from the WeChat open SDK. onCreate builds the API object and passes the
 * launching intent to handleIntent, with this activity as the handler, which leads to onResp. A
 * granted authorization hands its code to a WeChatRegisterCoroutine on the activity's lifecycle
 * scope and leaves the activity open. Every other response posts a failed LoginEvent and finishes.
 */
package com.valrobex.androidscanner.wxapi;

import wxlogin.WeChatRegisterCoroutine;

import launcher.DensityUtils;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.valrobex.androidscanner.R;

import event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

public final class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public static final int DEFAULT_CODE = 0;
    public WxLoginVM viewModel;

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("LogUtils", "微信回调onReq()方法");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A null response returns without posting an event or finishing, so the activity stays
        // open.
        if (baseResp == null) {
            return;
        }
        String result;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "用户同意授权";
                Log.d("LogUtils", result);
                // Assumes the response is a SendAuth.Resp. The return after the launch skips the
                // failure post below.
                String code = ((SendAuth.Resp)baseResp).code;
                DensityUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), null, 0, new
                        WeChatRegisterCoroutine(this, code, null), 3, null);
                return;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "用户取消授权";
                Log.d("LogUtils", result);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "用户拒绝授权";
                Log.d("LogUtils", result);
                break;
            // Any other error code also reaches the failure post, but without a log line.
            default:
                break;
        }
        postResultAndFinish(false);
    }

    public final void postResultAndFinish(boolean isSuccess) {
        // The event is posted before finish(), with the fixed value 666 and the given success
        // flag.
        EventBus.getDefault().post(new LoginEvent(666, isSuccess));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        ViewModel viewModel = new ViewModelProvider(this).get(WxLoginVM.class);
        this.viewModel = (WxLoginVM)viewModel;
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
                false);
        // Dispatches the intent's request or response to onReq or onResp on this instance.
        // viewModel is fetched first, so it is already set when those callbacks run.
        iwxapi.handleIntent(getIntent(), this);
    }

}
