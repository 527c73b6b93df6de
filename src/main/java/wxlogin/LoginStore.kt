package wxlogin

import android.content.Context
import android.content.SharedPreferences

/** The "login" preferences, where the WeChat log-in keeps the signed-in user. */
class LoginStore(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE)
}
