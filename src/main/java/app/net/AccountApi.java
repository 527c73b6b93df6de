/*
 * Builds signed account requests (visitor login, SMS code, user info, third-party check, register
 * and login) and sends them through the Retrofit Api interface from the shared RetrofitClient.
 * Each call puts its business fields in a map and joins the values into a sign string with
 * SignUtil. It derives a signature from a key, the current time, a random nonce and a method name,
 * encrypts the sign string with that signature, and wraps everything through
 * RequestParams.buildRequestParams. Callback-style methods enqueue right away, while
 * Observable-style methods return the Retrofit observable for the caller to subscribe to. One
 * instance is kept in the static instance field, created through AccountHolder.
 */
package app.net;

import okhttp3.ResponseBody;
import app.api.Api;
import app.api.RequestAPI;
import app.crypto.Encryptor;
import app.bootstrap.AppGlobals;
import app.params.RequestParams;
import app.sign.SignGenerator;
import rx.Observable;

import com.valrobex.androidscanner.common.entity.LoginBean;
import com.valrobex.androidscanner.common.entity.RegisterBean;

import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import retrofit2.Call;
import retrofit2.Callback;

public final class AccountApi {
    public static AccountApi instance;
    public final Api mApi;
    public final RequestAPI requestApi;

    /**
     * Creates the shared RetrofitClient if no other code has yet, then builds mApi from its
     * retrofitUser instance and requestApi from its requestUser instance.
     */
    public AccountApi() {
        if (RetrofitClient.instance == null) {
            RetrofitClient.instance = new RetrofitClient();
        }
        mApi = RetrofitClient.instance.retrofitUser.create(Api.class);
        if (RetrofitClient.instance == null) {
            RetrofitClient.instance = new RetrofitClient();
        }
        requestApi = RetrofitClient.instance.requestUser.create(RequestAPI.class);

    }

    public static AccountApi getInstance() {
        return AccountHolder.getInstance();
    }

    public void loginVisitor(String type, Callback<ResponseBody> callback) {
        // The nonce is in 0..9999, and the same nonce and millisecond time are passed to both
        // generateSign and buildRequestParams so the signature and the sent parameters agree.
        int nextInt = new Random().nextInt(10000);
        long currentTimeMillis = System.currentTimeMillis();
        // A TreeMap keeps the fields in key order, but SignUtil reorders by value, so key order
        // only settles ties between equal values.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("type", type);
        map.put("openId", AppGlobals.unique.getValue());
        map.put("platform", AppGlobals.getChannel());
        map.put("package", AppGlobals.packageName.getValue());
        String string = SignUtil.buildSignString(map);
        String ss = SignGenerator.generateSign("YOUR_SIGN_KEY", currentTimeMillis, nextInt, "passport.visitorLogin");
        Map<String, String> stringObjectMap = RequestParams.buildRequestParams("passport.visitorLogin", currentTimeMillis, nextInt, Encryptor.encrypt(ss, string), map);
        // oaid is added after the sign string was built, so it is sent with the request but is not
        // part of the signed values.
        stringObjectMap.put("oaid", AppGlobals.oaid);
        Call<ResponseBody> login = mApi.toLoginByOther(stringObjectMap);
        // enqueue sends asynchronously, and results and failures reach the caller only through
        // callback.
        login.enqueue(callback);

    }

    public void sendSmsCode(String phone, Callback<RegisterBean> callback) {
        int nextInt = new Random().nextInt(10000);
        long currentTimeMillis = System.currentTimeMillis();
        TreeMap<String, String> map = new TreeMap<>();
        // Here the package field is a fixed string rather than AppGlobals.packageName as in
        // loginVisitor.
        map.put("package", "com.valrobex.androidscanner");
        map.put("mobile", phone);
        String string = SignUtil.buildSignString(map);
        String ss = SignGenerator.generateSign("YOUR_SIGN_KEY", currentTimeMillis, nextInt, "passport.sendms");
        Map<String, String> stringObjectMap = RequestParams.buildRequestParams("passport.sendms", currentTimeMillis, nextInt, Encryptor.encrypt(ss, string), map);
        Call<RegisterBean> login = mApi.toSendCode(stringObjectMap);
        login.enqueue(callback);

    }

    public void getUserInfo(String userId, Callback<LoginBean> callback) {
        int nextInt = new Random().nextInt(10000);
        long currentTimeMillis = System.currentTimeMillis();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("user_id", userId);
        String string = SignUtil.buildSignString(map);
        String ss = SignGenerator.generateSign("YOUR_SIGN_KEY", currentTimeMillis, nextInt, "passport.Userinfos");
        Map<String, String> stringObjectMap = RequestParams.buildRequestParams("passport.Userinfos", currentTimeMillis, nextInt, Encryptor.encrypt(ss, string), map);
        Call<LoginBean> login = mApi.toUserInfo(stringObjectMap);
        login.enqueue(callback);

    }

    /**
     * 第三方是否注册过
     */
    public Observable<ResponseBody> checkThirdRegister(Map<String, String> Register) {
        // The caller's map is both the sign-string source and the params passed on; an empty map
        // makes SignUtil return null for the sign string.
        String string = SignUtil.buildSignString(Register);
        long currentTimeMillis = System.currentTimeMillis();
        int time = kotlin.random.Random.Default.nextInt(10000);
        Map<String, String> stringObjectMap;
        String ss = SignGenerator.generateSign("YOUR_SIGN_KEY", currentTimeMillis, time, "passport.checkThird");
        stringObjectMap = RequestParams.buildRequestParams("passport.checkThird", currentTimeMillis, time, Encryptor.encrypt(ss, string), Register);

        // The Observable comes from Retrofit's RxJava adapter, so the request is made only when
        // something subscribes.
        return mApi.checkRegister(stringObjectMap);

    }

    /**
     * 第三方注册
     */
    public Observable<ResponseBody> registerThirdParty(Map<String, String> stringObjectMap, String third_party_name) {
        String string = SignUtil.buildSignString(stringObjectMap);
        long currentTimeMillis = System.currentTimeMillis();
        int time = kotlin.random.Random.Default.nextInt(10000);
        // third_party_name serves as the method name for both the signature and the request
        // parameters, and the parameter variable is reassigned to the built map.
        stringObjectMap = RequestParams.buildRequestParams(third_party_name, currentTimeMillis, time, Encryptor.encrypt(SignGenerator.generateSign("YOUR_SIGN_KEY", currentTimeMillis, time, third_party_name), string), stringObjectMap);
        // As in loginVisitor, oaid is added after signing and so is not among the signed values.
        stringObjectMap.put("oaid", AppGlobals.oaid);
        return mApi.toThirdlyRegister(stringObjectMap);

    }

    /**
     * 第三方登录
     */
    public Observable<ResponseBody> loginThird(Map<String, String> stringObjectMap) {
        String string = SignUtil.buildSignString(stringObjectMap);
        long currentTimeMillis = System.currentTimeMillis();
        int time = kotlin.random.Random.Default.nextInt(10000);
        Map<String, String> stringObjectMap1;
        String ss = SignGenerator.generateSign("YOUR_SIGN_KEY", currentTimeMillis, time, "passport.loginThird");
        stringObjectMap1 = RequestParams.buildRequestParams("passport.loginThird", currentTimeMillis, time, Encryptor.encrypt(ss, string), stringObjectMap);
        return mApi.toThirdlyLogin(stringObjectMap1);

    }

    public static final class AccountHolder {

        /**
         * Creates the instance on the first call and returns that same object on later calls.
         */
        public static AccountApi getInstance() {
            if (AccountApi.instance == null) {
                AccountApi.instance = new AccountApi();
            }
            return AccountApi.instance;
        }
    }

}
