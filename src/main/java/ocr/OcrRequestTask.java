/*
 * Sends one form-encoded POST of the given params and reports the outcome through the error
 * listener of the callback, which run() casts to OcrCall and then to DelegatingListener. run()
 * opens the connection, writes the FormEncoder output as UTF-8 and wraps the reply stream in an
 * HttpResponse. The stream is closed and the connection disconnected in finally, before any
 * listener is called. A null response goes to onError as HTTP_REQUEST_ERROR. Otherwise the JSON
 * errorCode is read: 0 calls onSuccess with the data field, listed codes map to specific
 * OcrErrorCode values, and anything else maps to UN_SPECIFIC_ERROR.
 */
package ocr;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.logging.Level;

import org.json.JSONObject;

import ocr.Logger;
import ocr.OcrCall;
import ocr.ErrorListener;
import ocr.OcrErrorCode;
import ocr.HttpCallback;
import ocr.HttpResponse;
import listener.DelegatingListener;

/**
 * 以表单方式POST请求参数，并将OCR结果或错误码通知给回调。
 */

public class OcrRequestTask implements Runnable {

    /**
     * Used as both the connect timeout and the read timeout, in milliseconds.
     */
    public final int timeoutMillis;

    /**
     * Raw map that FormEncoder.encode turns into the request body.
     */
    public final Map params;

    public final String url;

    /**
     * Typed as HttpCallback, but run() casts it to OcrCall to reach errorListener, so any other
     * implementation throws ClassCastException.
     */
    public final HttpCallback callback;

    public OcrRequestTask(String url, Map params, int timeoutMillis,
                          HttpCallback callback) {
        this.url = url;
        this.params = params;
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Declared outside try so finally can release them, and response stays null after any
        // exception, which is how failure is detected below.
        HttpURLConnection httpConn = null;
        InputStream is = null;
        HttpResponse response = null;
        try {
            // A malformed URL string throws here and ends in the catch, leaving response null.
            URL postUrl = new URL(this.url);
            httpConn = (HttpURLConnection) postUrl.openConnection();
            httpConn.setRequestMethod("POST");
            // 无缓存
            httpConn.setUseCaches(false);
            // 头文件允许输出数据
            httpConn.setDoOutput(true);
            // 连接等待时间为请求过期时间
            httpConn.setConnectTimeout(this.timeoutMillis);

            // 设置请求头参数，设置Content-Type为表单提交模式
            httpConn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=utf-8");
            // 读等待时间为请求过期时间
            httpConn.setReadTimeout(this.timeoutMillis);

            // 连接
            httpConn.connect();

            // 将post参数写入到OutputStream
            String postParam = FormEncoder.encode(this.params);

            // Closing the writer flushes the encoded body, and it must happen before
            // getInputStream, which sends the request and waits for the reply.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
                    httpConn.getOutputStream(), "utf-8"));
            writer.write(postParam);
            writer.close();
            is = httpConn.getInputStream();
            // getInputStream throws for error statuses such as 404 or 500, so those replies also
            // leave response null. The HttpResponse is built while the stream is still open,
            // before finally closes it.
            response = new HttpResponse(is,
                    httpConn.getResponseCode(), httpConn.getHeaderFields());
        } catch (Exception ex) {
            // Any failure (bad URL, timeout, I/O, error status) is logged and swallowed, not
            // rethrown.
            Logger.logger.log(Level.SEVERE, "postRequest Exception = ", ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // Disconnects even when the request failed part-way, so the connection is not held.
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        if (response == null) {
            // Reached after any exception above, because none of them assigns response.
            Logger.logger.log(
                    Level.WARNING,
                    "recogniz image  http error:REQUEST_ERROR",
                    (Throwable) null);
            // A null listener means the failure is dropped without notice.
            ErrorListener errorListener = ((OcrCall) this.callback).errorListener;
            if (errorListener != null) {
                ((DelegatingListener) errorListener).delegate
                        .onError(OcrErrorCode.HTTP_REQUEST_ERROR);
            }
        } else {
            String text = null;
            try {
                text = new String(response.body, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With no error listener, nothing is delivered, including a success.
            if (((OcrCall) this.callback).errorListener != null) {
                // code becomes -1 when the body is not JSON or errorCode is missing or not numeric.
                // optString gives "" and parseInt("") throws. That reply then goes to onError
                // as UN_SPECIFIC_ERROR.
                int code = 0;
                String data = null;
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    String codeStr = jsonObject.optString("errorCode");
                    code = Integer.parseInt(codeStr);
                    // Read only after the code parses, and optString gives an empty string when
                    // the field is absent.
                    data = jsonObject.optString("data");
                } catch (Exception e) {
                    // The parse failure is logged, and -1 is not matched below, so it falls to
                    // UN_SPECIFIC_ERROR.
                    Log.w("ocr parse", e);
                    code = -1;
                }
                // Only code 0 is success: {"errorCode":"0","data":"abc"} calls onSuccess("abc"),
                // and {"errorCode":"411"} calls onError(TRANS_MAX_QUERY_COUNT_ERROR).
                Boolean hasError = true;
                if (code == 0) {
                    hasError = false;

                }
                if (!hasError) {
                    ((DelegatingListener) ((OcrCall) this.callback).errorListener).delegate
                            .onSuccess(data);
                } else {
                    OcrErrorCode error;
                    // A server code of 1 is reported the same way as a transport failure.
                    if (code == 1) {
                        error = OcrErrorCode.HTTP_REQUEST_ERROR;
                    } else if (code == 100) {
                        // 请求参数非法。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL;
                    } else if (code == 101) {
                        // 必要字段非空。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_MUST;
                    } else if (code == 102) {
                        // 指定要翻译的语种不支持。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG;
                    } else if (code == 103) {
                        // 翻译内容过长。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG;
                    } else if (code == 104) {
                        // 请求的接口版本已废弃。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED;
                    } else if (code == 105) {
                        // 签名校验失败。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED;
                    } else if (code == 106) {
                        // response参数非法。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_RESPONSE;
                    } else if (code == 107) {
                        // encrypt参数非法。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_ENCRYPT;
                    } else if (code == 108) {
                        // appid不存在或已失效。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID;
                    } else if (code == 105) {
                        // 签名校验失败。
                        error = OcrErrorCode.INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED;
                    } else if (code == 109) {
                        // batchId日志不存在，请确认入参。
                        error = OcrErrorCode.INVALID_BATCH_LOG;
                    } else if (code == 110) {
                        // instanceKey非法。
                        error = OcrErrorCode.INVALID_INSTANCE_KEY;
                    } else if (code == 111) {
                        // developerId非法。
                        error = OcrErrorCode.INVALID_DEVELOPERID;
                    } else if (code == 112) {
                        // productId非法。
                        error = OcrErrorCode.INVALID_PRODUCTID;
                    } else if (code == 201) {
                        // POST 数据解密失败。
                        error = OcrErrorCode.INPUT_DECRYPTION_ERROR;
                    } else if (code == 202) {
                        // 签名校验失败（针对 POST 数据）。
                        error = OcrErrorCode.INPUT_DECRYPTION_ERROR_SIGN;
                    } else if (code == 203) {
                        // 对不起，您的IP已被添加至黑名单列。
                        error = OcrErrorCode.INVALID_IP;
                    } else if (code == 301) {
                        // 内部词典查询失败。
                        error = OcrErrorCode.SERER_LOOKUP_DICT_ERROR;
                    } else if (code == 302) {
                        // 内部小语种识别服务异常，请稍后重新尝试。
                        error = OcrErrorCode.SERER_LOOKUP_MINORITY_ERROR;
                    } else if (code == 303) {
                        // 内部服务查询失败。
                        error = OcrErrorCode.SERER_LOOKUP_ERROR;
                    } else if (code == 401) {
                        // 用户账号余额欠费。
                        error = OcrErrorCode.ACCOUNT_OVERDUE_BILL;
                    } else if (code == 411) {
                        // 访问频率受限。
                        error = OcrErrorCode.TRANS_MAX_QUERY_COUNT_ERROR;
                    } else if (code == 412 || code == 412) {
                        // 长 query 请求频繁。
                        error = OcrErrorCode.TRANS_MAX_QUERY_LENGTH_ERROR;
                    } else if (code == 1001) {
                        // OCR接口暂不支持选择的文字识别类型
                        error = OcrErrorCode.UNSUPPORT_OCRTYPE;
                    } else if (code == 1002) {
                        // OCR接口暂不支持提交的图片类型
                        error = OcrErrorCode.UNSUPPORT_OCR_IMG_TYPE;
                    } else if (code == 1003) {
                        // OCR接口暂不支持选择的语言类型
                        error = OcrErrorCode.UNSUPPORT_OCR_LANG_TYPE;
                    } else if (code == 1004) {
                        // 提交图片文件过大
                        error = OcrErrorCode.QUERY_IMAGE_TOO_LARGE;
                    } else if (code == 1201) {
                        // 图片解密失败
                        error = OcrErrorCode.IMG_DECRYPT_ERROR;
                    } else if (code == 1301) {
                        // OCR获取参数失败
                        error = OcrErrorCode.OCR_PARA_QUERY_FAILED;
                    } else if (code == 1411) {
                        // OCR访问次数受限
                        error = OcrErrorCode.OCR_MAX_QUERY_COUNT_ERROR;
                    } else if (code == 1412) {
                        // 提交图片大小超出限制
                        error = OcrErrorCode.OCR_MAX_QUERY_SIZE_ERROR;
                    } else {
                        // Covers the -1 from a parse failure and any code not listed above, such
                        // as 999.
                        error = OcrErrorCode.UN_SPECIFIC_ERROR;
                    }
                    ((DelegatingListener) ((OcrCall) this.callback).errorListener).delegate
                            .onError(error);
                }
            }
        }
    }
}
