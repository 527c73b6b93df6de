/*
 * Chains a third-party login in an RxJava pipeline: given the raw reply of an earlier check call,
 * it picks the next request for the stored openId. When the reply's msg is OK and its data is the
 * string 1, it returns AccountApi.loginThird with openId and type 1. Otherwise it returns
 * registerThirdParty with type, openId, the package name and the channel as platform, under
 * passport.registerByThird. Both modes build the same requests and differ only in logging and in
 * where null is returned.
 */
package app.login.ui;

import app.net.AccountApi;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.functions.Func1;

import android.util.Log;

import com.valrobex.androidscanner.common.app.MyApplication;

import java.io.IOException;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Func1 is used raw, so call takes and returns Object, and the input is cast to ResponseBody.
 */
public final  class ThirdPartyLoginFunc implements Func1
{
    public final String openId;
    public final int mode;

    public ThirdPartyLoginFunc(String openId, int mode)
    {
        this.mode = mode;
        this.openId = openId;
    }

    @Override
    public final Object call(Object response)
	{
        switch (mode)
        {
            case 0:
                {
                String openId = this.openId;
                ResponseBody apiResponse = (ResponseBody)response;

                // Starts null so that a failed read or parse returns null to the pipeline instead
                // of a request.
                Observable<ResponseBody> call = null;
                try
                {
                    String backString = apiResponse.string();
                    JSONObject jsonObject = new JSONObject(backString);
                    String msg = jsonObject.getString("msg");

                    // Any msg other than OK, or any data other than 1, is treated as unregistered
                    // and leads to registration.
                    if ("OK".equals(msg) && "1".equals(jsonObject.getString("data")))
                    {
                        //已经注册过
                        Log.i("check", backString);

                        //三方登录
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("openId", openId);
                        params.put("type", "1");
                        call = AccountApi.getInstance().loginThird(params);
                    } else
                    {
                        //未注册
                        Log.i("login", "-----------");
                        //根据openId去注册
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("type", "1");
                        params.put("openId", openId);
                        params.put("package", "com.valrobex.androidscanner");
                        // MyApplication.channel is read when this function runs, not when it is
                        // built.
                        params.put("platform", MyApplication.channel);
                        call = AccountApi.getInstance().registerThirdParty(params, "passport.registerByThird");
                    }

                } catch (IOException | JSONException e)
                {
                    e.printStackTrace();
                }

                return call;
            }
            default:
                {
                String openId = this.openId;
                ResponseBody response2 = (ResponseBody)response;

                try
                {
                    // Declared inside the try, so in this mode a failed read or parse falls
                    // through to the return null after the catch.
                    Observable<ResponseBody> call = null;

                    String backString = response2.string();
                    JSONObject jsonObject = new JSONObject(backString);
                    String msg = jsonObject.getString("msg");

                    if ("OK".equals(msg) && "1".equals(jsonObject.getString("data")))
                    {
                        //已经注册过
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("openId", openId);
                        params.put("type", "1");

                        call = AccountApi.getInstance().loginThird(params);
                    } else
                    {
                        //未注册

                        //根据openId去注册
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("type", "1");
                        params.put("openId", openId);
                        params.put("package", "com.valrobex.androidscanner");
                        params.put("platform", MyApplication.channel);
                        call = AccountApi.getInstance().registerThirdParty(params, "passport.registerByThird");
                    }

                    return call;
                } catch (IOException | JSONException e)
                {
                    e.printStackTrace();
                }

                return null;
            }
        }
    }
}
