package com.valrobex.androidscanner.ad

import app.util4.SpUtils
import com.google.gson.Gson
import com.valrobex.androidscanner.common.entity.LoginBean

object OtherUtils {
    /**
     * The trial is for new customers only: it can be bought while the saved user (or a visitor with
     * no saved login) has never been a VIP.
     */
    @JvmStatic
    fun canBuyTryVip(): Boolean {
        val loginString = SpUtils.getInstance("login").preferences.getString("loginBean", "") ?: ""
        if (loginString.isEmpty()) {
            return true
        }
        val user = try {
            Gson().fromJson(loginString, LoginBean::class.java)?.data
        } catch (e: Exception) {
            null
        } ?: return true
        return user.vip == 0 && user.vipexpiretime.isNullOrEmpty()
    }
}
