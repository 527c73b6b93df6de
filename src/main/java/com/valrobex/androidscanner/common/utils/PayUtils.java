/*
 * Builds payment requests for VIP items. getTrade assembles an order string from the item's VIP
 * type, the logged-in user's id, the install channel, the pay method and a random number. The pay
 * helpers put that string, with the item's subject, price and body, into a payment URL.
 * payByWXOrALI loads the URL in an AgentWeb view inside the given layout, while getPayTryVipUrl
 * returns a recurring-payment URL for the caller to load.
 */
package com.valrobex.androidscanner.common.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.bootstrap.AppGlobals;
import app.pay.PackageUtils;
import com.just.agentweb.AgentWeb;
import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

import java.text.SimpleDateFormat;

import me.goldze.mvvmhabit.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pay Util
 */

public class PayUtils {

    private static final String TAG = "PayUtils";
    /**
     * Set on each payByWXOrALI call and held statically, so it keeps a reference to the last
     * Activity until replaced.
     */
    private static Context mContext;

    public static String getTrade(VipItemBean vipBean, String type) {
        String appName = PackageUtils.getAppMetaData(AppGlobals.getApplication(), "CHANNEL");
        // Keeps the text after the first underscore; with none, indexOf gives -1 and the whole
        // name is kept. A channel value "market_xy" becomes "XY" and "a_360" becomes "SLL".
        String substring = appName.substring(appName.indexOf("_") + 1);
        if (substring.equals("360")) {
            substring = "SLL";
        }
        substring = substring.toUpperCase();
        String string = SPUtils.getInstance("login").getString("loginBean");
        // Stays 0 when no login is stored or the JSON lacks data.id.
        int id = 0;
        if (string != null) {
            try {
                JSONObject jsonObject = new JSONObject(string);
                String str = jsonObject.getString("data");
                JSONObject objDate = new JSONObject(str);
                String objId = objDate.getString("id");
                id = Integer.valueOf(objId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Log and return each call getRadom, so the logged number can differ from the returned
        // trade, which looks like 2_15_XY_WX_48213.
        Log.d(TAG, "getTrade: " + vipBean.getVipType() + "_" + id + "_" + substring + "_" + type + "_" + getRadom(100000));
        return vipBean.getVipType() + "_" + id + "_" + substring + "_" + type + "_" + getRadom(100000);
    }

    /**
     * 获取一个随机数
     */
    public static int getRadom(int num) {
        // Returns 0 to num - 1, so 100000 gives at most 99999.
        return (int) (Math.random() * num);
    }

    /**
     * 这里我们用到的是微信或者支付宝第三方的H5支付功能。
     *
     * @param payType 支付方式，"WX" 或 "ALI"
     */
    public static void payByWXOrALI(Context context, LinearLayout linearLayout, VipItemBean vipItemBean, String payType) {
        // The context must be an Activity, since it is cast for AgentWeb below.
        mContext = context;
        String trade = "";
        String payURL = "";
        // Any payType other than WX or ALI leaves both the base URL and the trade empty.
        switch (payType) {
            case "WX": // wechat
                payURL = "https://www.pay.example/pay/wxh5/dafa.php?";
                trade = getTrade(vipItemBean, "WX");
                break;
            case "ALI": // Aplipay
                payURL = "https://www.pay.example/pay/aliv2/wappay/pay.php?";
                trade = getTrade(vipItemBean, "ALI");
                break;
        }

        // Values are appended as they are, without URL encoding.
        String mPayUrl = payURL + "trade=" + trade +
                "&subject=" + vipItemBean.getSubject() +
                "&price=" + vipItemBean.getPrice() +
                "&body=" + vipItemBean.getBody();
        Log.d(TAG, "payByWXOrALI: " + mPayUrl);
        // 加载跳转url路径
        AgentWeb.with((Activity) mContext)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(mPayUrl);
    }

    /**
     * 获取alipay 试用会员url
     */
    public static String getPayTryVipUrl(VipItemBean vipItemBean){
        String trade = getTrade(vipItemBean, "ALI");
        // 当前系统时间加1小时
        Long dateLong = System.currentTimeMillis()+1000*60*60;
        String dateStr = timeFormat(dateLong, "yyyy-MM-dd");
        String payTryVipURL = "https://www.pay.example/pay/aliv2/wappay/periodpay.php?";
        payTryVipURL += "trade=" + trade +
                "&subject=" + vipItemBean.getSubject() +
                "&price=" + vipItemBean.getPrice() +
                "&body=" + vipItemBean.getBody() +
                // The item keeps the subscription's price per period in originPrice (see
                // NewVipActivity); each later deduction is that amount.
                "&period=" + vipItemBean.getOriginPrice() +
                "&singleAmount=" + vipItemBean.getOriginPrice()+
                "&execute_time=" + dateStr;

        return payTryVipURL;
    }

    private static String timeFormat(Long time, String format) {
        SimpleDateFormat sdf = null;
        sdf = new SimpleDateFormat(format);

        // format reads the Long as milliseconds since the epoch and uses the device's default time
        // zone.
        return sdf.format(time);
    }

}
