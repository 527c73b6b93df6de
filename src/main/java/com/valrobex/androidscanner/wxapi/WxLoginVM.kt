/*
 * Logs a user in to a remote service by open ID and reports the outcome as a Boolean from a
 * suspend call. The init block builds one HTTP client and Retrofit service for each view model.
 * loginWithOpenId signs a parameter map, enqueues the request and suspends until LoginCallback
 * resumes it. A response whose "ret" field is 200 replaces the "login" preferences with the raw
 * body and yields true. suspendCancelableData turns any thrown failure into false.
 */
package com.valrobex.androidscanner.wxapi

import android.util.Log
import androidx.lifecycle.ViewModel
import app.bootstrap.AppInitApplication
import app.util4.SpUtils
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import wxlogin.LoginStore
import com.valrobex.androidscanner.wxapi.WxLoginApi
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resumeWithException

class WxLoginVM : ViewModel() {

    val apiService: WxLoginApi
    val store: LoginStore

    init {
        // Both connect and read time out after 15 seconds, and either timeout ends in onFailure.
        val httpClientBuilder = OkHttpClient.Builder().apply {
            connectTimeout(15000L, TimeUnit.MILLISECONDS)
            readTimeout(15000L, TimeUnit.MILLISECONDS)
        }

        val httpClient = httpClientBuilder.build()

        // 使用 GsonConverterFactory 来处理 JSON
        val gsonConverterFactory = GsonConverterFactory.create()

        // Retrofit requires the base URL to end in a slash so that relative paths in WxLoginApi
        // resolve beneath it.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.login-service.example/api.php/")
            .client(httpClient)
            .addConverterFactory(gsonConverterFactory)  // Gson 转换器
            .build()

        apiService = retrofit.create(WxLoginApi::class.java)
        store = LoginStore(AppInitApplication.appContext)
    }

    // 暂停函数，尝试登录
    suspend fun suspendCancelableData(openId: String): Boolean {
        // An exception rethrown through resumeWithException in onFailure is caught here and
        // becomes false.
        return try {
            loginWithOpenId(openId)
        } catch (e: Exception) {
            false  // 登录失败返回 false
        }
    }

    // 登录实现
    suspend fun loginWithOpenId(openId: String): Boolean =
        suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation(LoginErrorHandler)

            // nextInt covers the full int range, so the nonce may be negative, and its minus sign
            // goes into both the signature and the "nonce" parameter.
            val nonce = Random().nextInt()
            val timestamp = System.currentTimeMillis()

            val param = HashMap<String, String>().apply {
                put("openId", openId)
                put("type", "0")
            }

            // 构建签名
            val sb = StringBuilder("YOUR_SIGN_SECRET")
                .append(timestamp)
                .append(nonce)
                .append("passport.loginThird")
            // Values are appended in HashMap iteration order, not insertion order. This runs
            // before the timestamp, service, nonce and signature entries are added, so only openId
            // and type are signed.
            param.values.forEach { sb.append(it) }

            var signature = ""
            val paramStr = sb.toString()
            if (paramStr.isNotEmpty()) {
                try {
                    val md = MessageDigest.getInstance("MD5")
                    val digest = md.digest(paramStr.toByteArray())
                    for (b in digest) {
                        // Masking with 255 maps a signed byte to 0..255, so -1 becomes "ff" and 10
                        // becomes "a", padded to "0a". This gives a 32-character signature.
                        val hex = Integer.toHexString(b.toInt() and 255)
                        signature += if (hex.length == 1) "0$hex" else hex
                    }
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 the signature stays empty and the request is still sent.
                    e.printStackTrace()
                }
            }

            param["timestamp"] = timestamp.toString()
            param["service"] = "passport.loginThird"
            param["nonce"] = nonce.toString()
            param["signature"] = signature

            // The call runs asynchronously, and the coroutine stays suspended until LoginCallback
            // resumes it.
            apiService.wxLogin(param).enqueue(LoginCallback(continuation))
        }

    // 请求回调类
    class LoginCallback(private val continuation: CancellableContinuation<Boolean>) : Callback<ResponseBody> {
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // A missing body becomes "{}" and unparsable text an empty object; optInt then returns
            // 0, so the result is false.
            val body = response.body()?.string() ?: "{}"
            val jsonObj = try { JSONObject(body) } catch (e: Exception) { JSONObject() }
            val code = jsonObj.optInt("ret")

            if (code == 200) {
                // 登录成功，保存数据
                SpUtils.getInstance("login").clear2()
                SpUtils.getInstance("login").preferences.edit().putString("loginBean", body).apply()
                Log.d("LogUtils", "用户信息已保存")
                // This handler runs only if the coroutine is cancelled before the value is
                // delivered, and it does nothing.
                continuation.resume(true, LoginSuccessHandler)
            } else {
                continuation.resume(false, LoginFailureHandler)
            }
        }

        override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
            continuation.resumeWithException(error)  // 异常处理
        }

        object LoginSuccessHandler : (Throwable) -> Unit {
            override fun invoke(throwable: Throwable) {
            }
        }

        object LoginFailureHandler : (Throwable) -> Unit {
            override fun invoke(throwable: Throwable) {
            }
        }
    }

    // 协程取消时的回调
    object LoginErrorHandler : (Throwable?) -> Unit {
        /**
         * Runs when the waiting coroutine is cancelled and ignores its argument.
         */
        override fun invoke(throwable: Throwable?) {
        }
    }
}
