/*
 * Wraps one enqueued Retrofit token request in a callbackFlow, bridging its callback into the
 * flow's channel; the request starts only when the flow is collected.
 */
package wxlogin

import android.util.Log
import com.valrobex.androidscanner.wxapi.WechatTokenBean
import com.valrobex.androidscanner.wxapi.WxLoginVM
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Call
import retrofit2.Response

     /**
      * Emits the token bean for a successful response, else null, then closes the channel, so the
      * flow completes.
      */
     fun getOpenId(viewModel: WxLoginVM, authCode: String) = callbackFlow<WechatTokenBean?> {
      var map = HashMap<String, String>()
      map["appid"]="YOUR_WECHAT_APP_ID"
      map["secret"]="YOUR_WECHAT_APP_SECRET"
      map["code"]= authCode
      map["grant_type"]= "authorization_code"

      // Callbacks run outside the coroutine, so they use non-suspending trySend.
      viewModel.apiService.getWxOpenId("https://api.weixin.qq.com/sns/oauth2/access_token",map).enqueue(object : retrofit2.Callback<WechatTokenBean> {
         override fun onFailure(call: Call<WechatTokenBean>, t: Throwable) {
             t.printStackTrace()
             trySend(null) //返回null,并不会发生崩溃
             close()
         }

         override fun onResponse(call: Call<WechatTokenBean>, response: Response<WechatTokenBean>) {
             // A non-2xx status, or a 2xx with no body, yields null.
             if (response.isSuccessful){
                 val wechatTokenBean = response.body()
                 trySend(wechatTokenBean) //和viewModel传递数据
             }else{
                 trySend(null)
             }
             // Closing after each outcome lets awaitClose return and the flow complete.
             close()

         }

     })

    // Without awaitClose the builder block would end and callbackFlow would fail.
    awaitClose { Log.e("LogUtils", "-------------- awaitClose") }
}
