/*
 * A stateless Runnable sends one signed JSON POST to a fixed conversion endpoint and only logs
 * what comes back. The GMT date string and the MD5 of the body are each computed once, then reused
 * both in the signature and in the Date and Content-MD5 headers, so they always agree. The body is
 * a fixed map turned into JSON, and the Authorization header joins a prefix, an app id and the
 * signature from HttpHelper.signRequest. Any exception is caught and logged, and nothing is
 * returned to the caller.
 */
package app.callback;

import android.util.Log;

import com.cx.tool.activity.FormatConversionActivity;

import app.imaging.JsonHelper;
import app.log.LogHelper;
import app.netutil.HttpHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class WpsConvertTask implements java.lang.Runnable {
    /**
     * The class has no fields, so this single shared instance can be run repeatedly without
     * carrying state between runs.
     */
    public static final WpsConvertTask instance = new WpsConvertTask();

    @Override
    public final void run() {
        int REQUEST_CODE = FormatConversionActivity.REQUEST_CODE;

        HttpHelper wps = new HttpHelper();

        try {
            Calendar calendar = Calendar.getInstance();
            String url = "https://dhs.open.wps.cn/pre/v1/convert";
            // Locale.US keeps English day and month names, and the GMT zone makes the printed time
            // match the literal 'GMT' suffix.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = sdf.format(calendar.getTime());

            Map<String, String> map = new HashMap<>();
            map.put("SrcUri", "http://ydschool-online.nos.netease.com/15338062758120238_12000960102.jpg");
            map.put("FileName", "15338062758120238_12000960102.jpg");
            map.put("ExportType", "pdf");
            map.put("CallBack", "http://ydschool-online.nos.netease.com/15338062758120238_12000960102.jpg");
            map.put("TaskId", "427578ABC");
            String jsonStr = JsonHelper.toJson(map);
            // The digest covers the exact jsonStr that is posted later, so the body must not
            // change after this line.
            String md5 = HttpHelper.md5(jsonStr);
            // The signature covers the method, URL, body digest and date, which are the same
            // values sent in the request.
            String authorization = "WPS " + "YOUR_WPS_APP_ID" + ":" + wps.signRequest("POST", url, md5, date);
            Log.w("LogUtils", "生成签名 authorization={}");

            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/json");
            header.put("Date", date);
            header.put("Content-MD5", md5);
            header.put("Authorization", authorization);
            // A null result is only logged as an error; failures thrown while signing or posting
            // are caught by the handler below.
            Object result = wps.postData(url, header, jsonStr);
            if (result != null) {
                Log.w("LogUtils", "返回结果,result=" + result);
            } else {
                Log.e("LogUtils", "没有返回结果");
            }

        } catch (Exception e) {
            LogHelper.error("fileConvert处理出错，错误={}", e.getMessage());
        }
    }
}
