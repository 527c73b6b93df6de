package wxlogin

import android.content.SharedPreferences
import android.util.Log
import app.util4.SpUtils
import okhttp3.ResponseBody as ApiResponse
import com.valrobex.androidscanner.wxapi.WechatTokenBean
import com.valrobex.androidscanner.wxapi.WxLoginVM
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Emits tokenBean once the user-info call returns, even when the body is missing, and null only on
 * network failure. Each callback closes the channel after its value, so the flow then completes.
 */
fun getUserInfo(viewModel: WxLoginVM, tokenBean: WechatTokenBean?) = callbackFlow<WechatTokenBean?> {
    val map = HashMap<String, String>()
    // A null tokenBean still sends the request, with empty parameters.
    map["access_token"]= tokenBean?.access_token ?: ""
    map["openid"]= tokenBean?.openid ?: ""

    viewModel.apiService.getWxUserInfo("https://api.weixin.qq.com/sns/userinfo",map).enqueue(object : retrofit2.Callback<ApiResponse> {            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            val str = response.body()?.string()
            if (str!=null){
                val json = JSONObject(str)
                val nickname = json.optString("nickname")
                val img = json.optString("headimgurl")
                val p: SharedPreferences =SpUtils.getInstance("login").preferences
                p.edit().putString("qqImg",img).apply()
                Log.d("LogUtils","微信名="+nickname+",头像="+img)
            }
            trySend(tokenBean) //和viewModel传递数据
            close()

        }
        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            trySend(null) //返回null,并不会发生崩溃
            close()
        }
    })

    awaitClose { Log.e("LogUtils", "-------------- awaitClose") }
}
