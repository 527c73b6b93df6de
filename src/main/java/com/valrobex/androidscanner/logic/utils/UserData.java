/*
 * Wraps the account calls behind a lazily created singleton that owns two Retrofit service
 * proxies. These cover SMS codes, mobile and third-party registration and login, visitor login,
 * password reset, phone binding, profile lookup and account removal. Most methods build a value
 * map and turn it into a string through SortMapUtil.sortMapByValue. They then sign APP_KEY, the
 * current millisecond time, a random number, the operation name and that string with
 * MD5Util.crypt. ApiMapUtil.setMapValues packs operation, time, random, signature and values into
 * the request map. That map is either enqueued with the caller's callback or returned as an
 * Observable for the caller to subscribe to.
 */
package com.valrobex.androidscanner.logic.utils;

import com.elmemex.base.BaseConstant;
import com.valrobex.androidscanner.common.Api.Api;
import com.valrobex.androidscanner.common.Api.RequestAPI;
import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.common.entity.RegisterBean;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import retrofit2.Callback;

import rx.Observable;

public class UserData {
    private static final String TAG = "UserData";
    // 签名密钥
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static UserData sInstance;
    private final Api mApi;
    private final RequestAPI requestApi;

    public static UserData getInstance() {
        // Lazy creation; the first call also triggers RetrofitManager.getInstance, which builds
        // both Retrofit clients.
        if (null == sInstance) {
            sInstance = new UserData();
        }
        return sInstance;
    }

    private UserData() {
        // 获取服务接口
        mApi = RetrofitManager.getInstance().getmRetrofit().create(Api.class);
        requestApi = RetrofitManager.getInstance().getRequestRetroift().create(RequestAPI.class);
    }

    public void requestToUse(Map<String, String> params, Callback<ResponseBody> callback) {
        // Sends the caller's map through the second client with no time, random or sig fields
        // added here, and reports the result to the callback.
        requestApi.toRequestOpen(params).enqueue(callback);
    }


    public void getCode(String phone, Callback<RegisterBean> callback) {
        // r is in 0 to 9999 and s is wall-clock milliseconds. Both go into the signature and,
        // through setMapValues, into the request, so two calls with identical values normally
        // carry different sigs.
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        Map<String, String> valueMap = new TreeMap<>();
        valueMap.put("package", "com.valrobex.androidscanner");
        valueMap.put("mobile", phone);
        // The TreeMap orders keys, so package comes before mobile; the string built from it is the
        // cc part of the signed input.
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String optName = "passport.regcode";
        // The signed input is a plain concatenation with no separators. For example, s = 1000, r =
        // 42 and passport.regcode give APP_KEY, then 100042passport.regcode, then cc.
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.getVerCode(params).enqueue(callback);
    }

    /**
     * Returns a Retrofit Observable; nothing is sent until the caller subscribes.
     */
    public Observable<ResponseBody> doCheckRegister(Map<String, String> valueMap) {
        String cc = SortMapUtil.sortMapByValue(valueMap);
        long s = System.currentTimeMillis();
        int r = new Random().nextInt(10000);
        String optName = "passport.checkThird";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        Observable<ResponseBody> observable = mApi.checkRegister(params);
        return observable;
    }

    /**
     * The operation name comes from the caller, so the same signing path serves whichever register
     * operation is passed in.
     */
    public Observable<ResponseBody> doQQRegister(Map<String, String> valueMap, String optName) {
        String cc = SortMapUtil.sortMapByValue(valueMap);
        long s = System.currentTimeMillis();
        int r = new Random().nextInt(10000);
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        // oaid is added after sig is computed, so it travels in the request but is not part of the
        // signed string. The same holds in loginByCode and loginByOther.
        params.put("oaid", BaseConstant.INSTANCE.getOaid());
        Observable<ResponseBody> observable = mApi.toThirdlyRegister(params);
        return observable;
    }

    public Observable<ResponseBody> doQQLogin(Map<String, String> valueMap) {
        String cc = SortMapUtil.sortMapByValue(valueMap);
        long s = System.currentTimeMillis();
        int r = new Random().nextInt(10000);
        String optName = "passport.loginThird";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        Observable<ResponseBody> observable = mApi.toThirdlyLogin(params);
        return observable;
    }

    /**
     * Same payload and operation as the Observable overload above, but sent through
     * toThirdlyLogin_ with the result delivered to the callback.
     */
    public void doQQLogin(Map<String, String> valueMap,Callback<ResponseBody>callback) {
        String cc = SortMapUtil.sortMapByValue(valueMap);
        long s = System.currentTimeMillis();
        int r = new Random().nextInt(10000);
        String optName = "passport.loginThird";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toThirdlyLogin_(params).enqueue(callback);
    }


    /**
     * The caller supplies the whole value map, so which fields are signed depends entirely on what
     * the caller put in it.
     */
    public void doCheckCode(Map<String, String> valueMap, Callback<RegisterBean> callback) {
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        String optName = "passport.checkcode";
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toCheckCode(params).enqueue(callback);
    }

    public void doRegister(Map<String, String> valueMap, Callback<RegisterBean> callback) {
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        String optName = "passport.registerByMobile";
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toRegister(params).enqueue(callback);
    }


    public void doSettingPwd(Map<String, String> valueMap, Callback<RegisterBean> callback) {
        String cc = SortMapUtil.sortMapByValue(valueMap);
        long s = System.currentTimeMillis();
        int r = new Random().nextInt(10000);
        String optName = "passport.setPassByFind";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toFindPwd(params).enqueue(callback);
    }

    public void doLogin(Map<String, String> valueMap, Callback<ResponseBody> callback) {
        String cc = SortMapUtil.sortMapByValue(valueMap);
        long s = System.currentTimeMillis();
        int r = new Random().nextInt(10000);
        String optName = "passport.loginMobile";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toLogin(params).enqueue(callback);
    }

    public void doDeleteUser(Map<String, String> valueMap, Callback<ResponseBody> callback) {
        String cc = SortMapUtil.sortMapByValue(valueMap);
        long s = System.currentTimeMillis();
        int r = new Random().nextInt(10000);
        String optName = "passport.unregister";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toDelete(params).enqueue(callback);
    }

    /**
     * Builds the same package and mobile values as getCode but signs and sends them under
     * passport.sendms through toSendCode.
     */
    public void toSendCode(String phone, Callback<RegisterBean> callback) {
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        Map<String, String> valueMap = new TreeMap<>();
        valueMap.put("package", "com.valrobex.androidscanner");
        valueMap.put("mobile", phone);
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String optName = "passport.sendms";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toSendCode(params).enqueue(callback);
    }

    public void loginByCode(String phone, String code, Callback<ResponseBody> callback) {
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        Map<String, String> valueMap = new TreeMap<>();
        valueMap.put("package", "com.valrobex.androidscanner");
        valueMap.put("mobile", phone);
        valueMap.put("code", code);
        valueMap.put("platform", BaseConstant.INSTANCE.getChannel());
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String optName = "passport.smsLogin";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        params.put("oaid", BaseConstant.INSTANCE.getOaid());
        mApi.toLoginByCode(params).enqueue(callback);
    }

    public void bindPhone(String phone, String third_id, String code, Callback<ResponseBody> callback) {
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        Map<String, String> valueMap = new TreeMap<>();
        valueMap.put("mobile", phone);
        // third_id is sent under the user_id key and, like mobile and code, is part of the signed
        // string.
        valueMap.put("user_id", third_id);
        valueMap.put("code", code);
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String optName = "passport.bindPhone";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toBindPhone(params).enqueue(callback);
    }

    public void loginByOther(String type, Callback<ResponseBody> callback) {
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        Map<String, String> valueMap = new TreeMap<>();
        valueMap.put("type", type);
        // The unique value from BaseConstant is sent as openId, so visitor login needs no
        // caller-supplied identity beyond type.
        valueMap.put("openId", BaseConstant.INSTANCE.getUnique());
        valueMap.put("platform", BaseConstant.INSTANCE.getChannel());
        valueMap.put("package", BaseConstant.INSTANCE.getPackageName());
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String optName = "passport.visitorLogin";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        params.put("oaid", BaseConstant.INSTANCE.getOaid());
        mApi.toLoginByOther(params).enqueue(callback);
    }

    /**
     * Signs a single user_id field; the response is converted by Gson into a LoginBean for the
     * callback.
     */
    public void getUserInfo(String id,Callback<LoginBean> callback){
        int r = new Random().nextInt(10000);
        long s = System.currentTimeMillis();
        Map<String, String> valueMap = new TreeMap<>();
        valueMap.put("user_id", id);
        String cc = SortMapUtil.sortMapByValue(valueMap);
        String optName = "passport.Userinfos";
        String sig = MD5Util.crypt(APP_KEY + s + r + optName + cc);
        Map<String, Object> params = ApiMapUtil.setMapValues(optName, s, r, sig, valueMap);
        mApi.toUserInfo(params).enqueue(callback);
    }
}
