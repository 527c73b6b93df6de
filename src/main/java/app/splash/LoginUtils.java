/*
 * Reads a Gson-serialized LoginBean stored under "loginBean" in the "login" SpUtils preferences
 * and answers questions about login state, membership type, membership expiry and user id from it.
 * Each method reads and parses the string again, and catches any exception by printing it and
 * returning false or 0, so a missing or malformed entry never throws to the caller.
 */
package app.splash;

import com.google.gson.Gson;

import app.util4.SpUtils;

import com.valrobex.androidscanner.common.entity.LoginBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class LoginUtils {
    public static boolean isLoggedIn() {
        try {
            String string = SpUtils.getInstance("login").preferences.getString("loginBean", "");
            // An empty default means no login is saved; this check returns false without parsing
            // anything.
            if (string.isEmpty()) {
                return false;
            }
            return new Gson().fromJson(string, LoginBean.class) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isVipType() {
        try {
            LoginBean loginBean = new Gson().fromJson(SpUtils.getInstance("login").preferences.getString("loginBean", ""), LoginBean.class);
            // The type is compared as text against "3"; a null data object throws inside the try,
            // so the method returns false.
            if (loginBean != null && String.valueOf(loginBean.data.getType()).equals("3")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isVipValid() {
        try {
            LoginBean loginBean = new Gson().fromJson(SpUtils.getInstance("login").preferences.getString("loginBean", ""), LoginBean.class);
            if (loginBean == null) {
                return false;
            }
            String vipexpiretime = loginBean.data.getVipexpiretime();
            Long l = 0L;
            if (vipexpiretime != null && !vipexpiretime.equals("")) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // The expiry text must match the pattern year-month-day hours:minutes:seconds
                    // and is read as UTC; text that fails to parse leaves l at 0.
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                    Date parse = simpleDateFormat.parse(vipexpiretime);
                    if (parse != null) {
                        l = Long.valueOf(parse.getTime());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // l stays 0 when the expiry is null, empty or unparsable, and 0 is never later than
            // the current time, so all of those cases count as not valid.
            return l.longValue() > System.currentTimeMillis();
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    public static boolean hasNoVipExpiry() {
        try {
            LoginBean loginBean = new Gson().fromJson(SpUtils.getInstance("login").preferences.getString("loginBean", ""), LoginBean.class);
            // Returns true when nothing is saved, because Gson parses an empty string to null, or
            // when the expiry string is empty; a null expiry or null data throws, and the method
            // returns false.
            return loginBean == null || loginBean.data.getVipexpiretime().isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getUserId() {
        try {
            String string = SpUtils.getInstance("login").preferences.getString("loginBean", "");
            // An empty entry returns 0 at once; a non-empty string that parses to null also ends
            // at the final return 0.
            if (!string.isEmpty()) {
                LoginBean loginBean = (LoginBean) new Gson().fromJson(string, LoginBean.class);
                if (loginBean != null) {
                    return loginBean.data.getId();
                }
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
