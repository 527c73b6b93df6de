/*
 * Runs a sign-in sequence as a suspend lambda over a coroutine scope. An auth code is exchanged
 * for a token, user info is fetched, a signed third-party registration request is sent, and the
 * stage's output is passed to loginWithOpenId. Each stage starts only after the previous one
 * emits. The activity's viewModel supplies the API service and the login call, and the activity
 * receives the final result.
 */
package wxlogin

import android.text.TextUtils
import android.util.Log
import app.bootstrap.AppGlobals
import app.bootstrap.AppInitApplication
import app.imaging.JsonHelper
import com.bytedance.applog.game.GameReportHelper
import com.valrobex.androidscanner.wxapi.WXEntryActivity
import com.valrobex.androidscanner.wxapi.WechatTokenBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEmpty
import org.json.JSONObject
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.HashMap
import kotlin.coroutines.Continuation

class WeChatRegisterCoroutine(private val activity: WXEntryActivity, private val code: String, completion: Continuation<Unit>?) :
    suspend (CoroutineScope) -> Unit {

    private suspend fun tokenRegisterBody(activity: WXEntryActivity, bean: WechatTokenBean?) =
        getUserInfo(activity.viewModel, bean)


    /**
     * Builds the request map and signs its values with an MD5 hex digest. It then adds the signing
     * fields, sends the request synchronously and reports a registration event when the response
     * has ret 200.
     */
    private suspend fun thirdlyRegisterBody(activity: WXEntryActivity, tokenBean: WechatTokenBean?): Flow<String> {
        val viewModel = activity.viewModel
        // A missing token or openid becomes an empty string, and the request is still sent with
        // it.
        val openId = tokenBean?.openid ?: ""
        val nonce = SecureRandom().nextInt()
        val timestamp = System.currentTimeMillis()
        val service = "passport.registerByThird"
        val type = 0
        val map = HashMap<String, String>().apply {
            put("openId", openId)
            put("type", type.toString())
            put("package", AppInitApplication.appContext.applicationInfo.processName)
            put("platform", AppGlobals.getChannel())
        }
        var signature = ""
        // Signature source: salt, timestamp, nonce, service name, then the sorted parameter values
        val s = "YOUR_SIGN_SALT" + timestamp + nonce + service + map.values.sorted().joinToString("")
        if (!TextUtils.isEmpty(s)) {
            try {
                val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
                val bytes = s.toByteArray(Charsets.UTF_8)
                val digest: ByteArray = messageDigest.digest(bytes)
                digest.forEach {
                    // Masking with 0xFF turns a negative byte such as -1 into 255, which gives
                    // "ff". Single-digit results are zero-padded, so 0x0A gives "0a" and the
                    // signature is always two characters per byte.
                    var j = Integer.toHexString(0xFF and it.toInt())
                    if (j.length == 1) {
                        j = "0$j"
                    }
                    signature += j
                }
            } catch (e: NoSuchAlgorithmException) {
                // If MD5 is unavailable, the signature stays empty and the request still goes out.
                e.printStackTrace()
            }
        }
        // These fields are added after the digest, so they are not among the signed values.
        map["timestamp"] = timestamp.toString()
        map["service"] = service
        map["nonce"] = nonce.toString()
        map["signature"] = signature
        map["oaid"] = AppGlobals.oaid
        // execute() blocks the calling thread, and flowOn(Dispatchers.IO) moves this upstream work
        // off the collector's context.
        val responseBody = viewModel.apiService.doWechatRegister(map).execute().body()
        try {
            val toJson = JsonHelper.toJson(responseBody)
            val json = toJson?.let { JSONObject(it) }
            if (json != null) {
                if (json.getInt("ret") == 200) {
                    GameReportHelper.onEventRegister("wechat", true)
                }
            }
        } catch (e: Exception) {
            // Parse failures are only printed, so registration continues whether or not the
            // response could be read.
            e.printStackTrace()
        }
        Log.d("LogUtils", "注册结果:" + responseBody.toString())
        return flow { doWechatRegister(openId) }
    }


    /**
     * Token from the auth code, then user info, then third-party registration,
     * then login with the openId; the result is passed back to the activity.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // flatMapConcat runs the stages one after another.
        getOpenId(activity.viewModel, code)
            .flatMapConcat { tokenRegisterBody(activity, it) }
            .flatMapConcat { thirdlyRegisterBody(activity, it) }
            .map { activity.viewModel.loginWithOpenId(it) }
            .flowOn(Dispatchers.IO)
            .catch { t ->
                Log.e("LogUtils", "捕获异常:" + t.message)
                // Any exception from the upstream stages ends the flow with a false result.
                activity.postResultAndFinish(false)
            }
            .onEmpty {
                // If no value reaches this point, the activity still gets a false result.
                activity.postResultAndFinish(false)
            }
            .collect { login ->
                Log.d("LogUtils", "登录结果：$login")
                activity.postResultAndFinish(login)
            }
    }

}
