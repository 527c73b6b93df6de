/*
 * A Runnable that POSTs a request's form body over HttpURLConnection and reports the outcome to a
 * ResponseCallback. run() stops early on an error already recorded in the request. Otherwise it
 * writes the UTF-8 body, and readResponse hands the full response text to onResponse; anything
 * thrown along the way goes to onFailure. The constructor only sets the request, so callback must
 * be assigned before run() is called.
 */
package app.net2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpPostTask implements Runnable {
    public ResponseCallback callback;
    public HttpRequest request;

    /**
     * 执行Http Post，注意放在子线程中执行
     */
    @Override
    public void run() {
        if (request.error != null) {
            callback.onFailure(request.error);
            return;
        }

        HttpURLConnection httpConn = null;
        try {
            URL url = request.url;

            // 将表单内容编码为UTF-8字节
            FormBody formBody = request.body;
            // Stays empty if UTF-8 encoding fails, so the request is then sent without a body.
            byte[] body = new byte[0];
            try {
                body = String.valueOf(formBody.content).getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 构造请求
            httpConn = (HttpURLConnection) url.openConnection();
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                httpConn.setRequestProperty(header.getKey(), header.getValue());
            }

            // 设置请求参数
            httpConn.setRequestMethod("POST");
            httpConn.setConnectTimeout(request.connectTimeout);
            httpConn.setReadTimeout(request.readTimeout);
            // doOutput must be enabled before getOutputStream, otherwise the write below throws.
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);

            httpConn.getOutputStream().write(body);
            readResponse(httpConn);
        } catch (Throwable t) {
            t.printStackTrace();
            callback.onFailure(t);
        } finally {
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }

    public HttpPostTask(HttpRequest request) {
        this.request = request;
    }

    /** 读取服务器响应内容 */
    public void readResponse(HttpURLConnection httpConn) {
        try {
            // HttpURLConnection throws an IOException here for error status codes, so those
            // responses reach onFailure instead of onResponse.
            InputStream respIn = httpConn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(respIn));
            StringBuffer respContent = new StringBuffer();
            char[] buf = new char[512];
            int len = 0;
            while ((len = reader.read(buf)) != -1) {
                respContent.append(new String(buf, 0, len));
            }

            callback.onResponse(respContent.toString());
            reader.close();
        } catch (IOException e) {
            callback.onFailure(e);
        }
    }
}
