package wxlogin

import android.content.Context
import android.content.SharedPreferences

/**
 * Where the WeChat sign-in keeps the signed-in user: the "login" preferences, whose "loginBean"
 * the rest of the app reads.
 */
class LoginStore(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE)
}
