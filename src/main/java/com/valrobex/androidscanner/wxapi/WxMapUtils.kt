/*
 * Builds signed query-parameter maps for third-party register and login requests. Each builder
 * first draws a random nonce and takes the current time in milliseconds, then fills in the base
 * parameters. It concatenates the token, timestamp, nonce, service name and the sorted parameter
 * values, and hashes that string with MD5 to get the signature. The timestamp, service, nonce and
 * signature entries are added only after hashing, so they are not covered by the signed string.
 * The channel is read lazily from manifest meta-data.
 */
package com.valrobex.androidscanner.wxapi

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.elmemex.base.BaseConstant
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

class WxMapUtils (private val context: Context){
    companion object {
        const val WECHAT_TYPE = "0"

        const val TYPE = "type"
        const val OPENID = "openId"
        const val PLATFORM = "platform"
        const val PACKAGE = "package"
        const val OAID = "oaid"
        const val MOBILE = "mobile"
        const val CODE = "code"
        const val SIGNATURE = "signature"
        const val SERVICE = "service"
        const val NONCE = "nonce"
        const val TIMESTAMP = "timestamp"
        private const val TOKEN = "YOUR_SIGN_TOKEN"
        private const val REGISTER_BY_THIRD = "passport.registerByThird"
        private const val LOGIN_THIRD = "passport.loginThird"

        /**
         * Returns 32 lowercase hex characters. It returns an empty string for empty input or when
         * MD5 is unavailable.
         */
        private fun md5(s: String): String {
            if (TextUtils.isEmpty(s)) return ""
            try {
                val md = MessageDigest.getInstance("MD5")
                val bytes = md.digest(s.toByteArray())
                var result = ""
                for (b in bytes) {
                    // Masking with 0xff maps negative bytes into 0..255. Padding keeps two
                    // characters per byte, so byte 0x0a becomes "0a" and not "a".
                    var temp = Integer.toHexString(b.toInt() and 0xff)
                    if (temp.length == 1) {
                        temp = "0$temp"
                    }
                    result += temp
                }
                return result
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return ""
        }

    }

    val channel: String by lazy {
        val info = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        // Falls back to "um" when the CHANNEL meta-data entry is absent.
        info.metaData.getString("CHANNEL", "um")
    }
    fun getWxRegisterMap(openId: String):
            Map<String, String>{

        // nextInt can be negative, so the nonce may start with "-". The same value goes into both
        // the signed string and the map.
        val nonce = SecureRandom().nextInt()
        val timestamps = System.currentTimeMillis()
        val map = HashMap<String, String>()
        map[OPENID] = openId
        map[TYPE] = "0"
        val packageName = context.applicationInfo.processName
        map[PACKAGE] = packageName
        map[PLATFORM] = channel
        val sb = StringBuilder()
        //拼接
        sb.append(TOKEN)
        sb.append(timestamps)
        sb.append(nonce)
        sb.append(REGISTER_BY_THIRD)
        // The values are sorted by value, not by key. For example, openId "abc", type "0", package
        // "com.x" and platform "um" are appended as 0, abc, com.x, um.
        val values: List<String?> =
            map.values.sorted()
        for (str in values) {
            sb.append(str)
        }
        //签名
        val signature = md5(sb.toString())
        map[TIMESTAMP] = timestamps.toString()
        map[SERVICE] = REGISTER_BY_THIRD
        map[NONCE] = "$nonce"
        map[SIGNATURE] = signature
        // OAID is attached after signing and only for registration.
        map[OAID] = BaseConstant.oaid
        return map
    }

    fun getWxLoginMap(openId: String):
            Map<String, String>   {
        val nonce = SecureRandom().nextInt()
        val timestamps = System.currentTimeMillis()
        val map = HashMap<String, String>()
        // The login signature covers only openId and type, plus the token, timestamp, nonce and
        // service.
        map[OPENID] = openId
        map[TYPE] = "0"
        val sb = StringBuilder()
        //拼接
        sb.append(TOKEN)
        sb.append(timestamps)
        sb.append(nonce)
        sb.append(LOGIN_THIRD)
        val values: List<String?> =
            map.values.sorted()
        for (str in values) {
            sb.append(str)
        }
        //签名
        val signature = md5(sb.toString())
        map[TIMESTAMP] = timestamps.toString()
        map[SERVICE] = LOGIN_THIRD
        map[NONCE] = "$nonce"
        map[SIGNATURE] = signature
        return map
    }
}
