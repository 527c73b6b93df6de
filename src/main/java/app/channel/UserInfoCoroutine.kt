/*
 * Fetches a WeChat user's profile with a token bean and reports the outcome through a channel
 * producer. The access token and openid go into a query map, the request is enqueued, and the
 * callback sends one value and closes the channel while awaitClose suspends the producer. On
 * success the same bean is emitted, not the parsed profile; the head image URL is only stored in
 * the "login" preferences under "qqImg".
 */
package app.channel

import android.util.Log
import com.valrobex.androidscanner.wxapi.WechatTokenBean
import com.valrobex.androidscanner.wxapi.WxLoginVM
import app.util4.SpUtils
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

//扩展函数
suspend fun ProducerScope<WechatTokenBean?>.getUserInfo(
    loginVM: WxLoginVM, bean: WechatTokenBean?
) {
    val map: MutableMap<String, String> = HashMap()
    // A null bean or null field still sends the parameter, as an empty string.
    map.put("access_token", bean?.access_token ?: "")
    map.put("openid", bean?.openid ?: "")
    // The request runs asynchronously, so the result reaches the channel only through these
    // callbacks, which close it after their one value; awaitClose keeps the producer open until then.
    loginVM.apiService.getWxUserInfo("https://api.weixin.qq.com/sns/userinfo", map).enqueue(object : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            //登录失败
            trySend(null).isSuccess
            close()

        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // string() reads the whole body at once; a null body skips parsing, but the bean is
            // still sent below.
            var userInfo = response.body()?.string()

            userInfo?.let {
                var json = JSONObject(it)
                var nickName = json.optString("nickname")
                var headImg = json.optString("headimgurl")
                //头像
                SpUtils.getInstance("login").preferences.edit().putString("qqImg", headImg).apply()
                //微信名
                Log.d("LogUtils", "微信名=$nickName,头像=$headImg")
            }
            trySend(bean).isSuccess
            close()
        }

    })


//让 ProducerScope可以结束
    awaitClose { Log.e("LogUtils", "-------------- awaitClose") }

}
