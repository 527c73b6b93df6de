/*
 * Starts a web payment. startPay picks an endpoint from the method string, gets a trade number
 * from buildTradeNo and adds the item's subject, price and body as query parameters. It then loads
 * that URL into a WebView in the given layout and shows a loading dialog. The trade number joins
 * the VIP type, the stored user id, a channel suffix from manifest meta-data and the method.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.bootstrap.AppInitApplication;
import app.indicator.IndicatorHolder;
import app.log.LogUtils;
import app.util4.SpUtils;
import app.webview.LoadingDialog;
import app.webview.WebViewHolder;

import com.valrobex.androidscanner.moudle.vip.bean.VipItemBean;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {
    /**
     * Set by each startPay call and cast to Activity there, so the caller's context must be an
     * Activity.
     */
    public static Context context;

    public static String buildTradeNo(VipItemBean vipItemBean, String str) {
        String appMetaData = PackageUtils.getAppMetaData(AppInitApplication.appContext, "CHANNEL");
        // Keeps the text after the first underscore. With no underscore, indexOf gives -1 and the
        // whole value stays. For example, "x_abc" becomes "ABC".
        String string = appMetaData.substring(appMetaData.indexOf("_") + 1);
        if (string.equals("360")) {
            string = "SLL";
        }
        String upperCase = string.toUpperCase();
        String string2 = SpUtils.getInstance("login").preferences.getString("loginBean", "");
        int i = 0;
        try {
            if (string2 != null) {
                // The login JSON nests a JSON string under "data" whose "id" is used. An empty or
                // malformed value throws JSONException and leaves the id at 0.
                String string3 = new JSONObject(string2).getString("data");
                i = Integer.valueOf(new JSONObject(string3).getString("id"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("PayUtils", "getTrade: " + vipItemBean.getVipType() + "_" + i + "_" + upperCase + "_" + str + "_" + ((int) (Math.random() * 100000)));
        // For example, type "V", id 12, channel "ABC" and method "ALI" give "V_12_ABC_ALI_"
        // followed by a random number from 0 to 99999.
        return vipItemBean.getVipType() + "_" + i + "_" + upperCase + "_" + str + "_" + ((int) (Math.random() * 100000));
    }

    public static void startPay(Context context2, LinearLayout linearLayout, VipItemBean vipItemBean, String str) {
        String str2;
        context = context2;
        String str3 = "";
        char c = 65535;
        // The case labels are the String.hashCode values of "ALI" and "WX", and equals guards
        // against collisions. Any other string leaves c at 65535 and falls to the default branch.
        switch (str.hashCode()) {
            case 64894:
                if (str.equals("ALI")) {
                    c = 0;
                    break;
                }
                break;
            case 2785:
                if (str.equals("WX")) {
                    c = 1;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                str3 = buildTradeNo(vipItemBean, "ALI");
                str2 = "http://www.shop.example/pay/aliv2/wappay/pay.php?";
                break;
            case 1:
                str3 = buildTradeNo(vipItemBean, "WX");
                str2 = "http://www.shop.example/pay/wxh5/dafa.php?";
                break;
            // An unrecognised method yields an empty base URL and an empty trade number.
            default:
                str2 = "";
                break;
        }
        String str4 = str2 + "trade=" + str3 + "&subject=" + vipItemBean.getSubject() + "&price=" + vipItemBean.getPrice() + "&body=" + vipItemBean.getBody();
        LogUtils.log("payByWXOrALI: ", str4, "PayUtils");
        Activity activity = (Activity) context;
        Objects.requireNonNull(activity, "activity can not be null .");
        WebViewHolder.Builder builder = new WebViewHolder.Builder(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        builder.parent = linearLayout;
        builder.layoutParams = layoutParams;
        builder.enableIndicator = true;
        if (builder.tag == 1) {
            Objects.requireNonNull(linearLayout, "ViewGroup is null,Please check your parameters .");
        }
        WebViewHolder.Prepared prepared = new WebViewHolder.Prepared(new WebViewHolder(builder, null));
        prepared.ready();
        // ready is called a second time only if the first call did not set isReady.
        if (!prepared.isReady) {
            prepared.ready();
        }
        WebViewHolder webViewHolder = prepared.webViewHolder;
        webViewHolder.urlLoader.loadUrl(str4);
        // Show the loading indicator once a non-empty URL has been requested
        if (!TextUtils.isEmpty(str4)) {
            IndicatorHolder indicatorHolder = webViewHolder.indicatorHolder;
            if (indicatorHolder != null) {
                LoadingDialog loadingDialog = (LoadingDialog) indicatorHolder.indicator;
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        }
    }
}
