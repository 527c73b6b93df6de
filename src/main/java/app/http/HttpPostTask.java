/*
 * Runnable that posts the request's files and text fields as a multipart/form-data body, reads a
 * 2xx response as text, and parses it into an ApiResult of text blocks with source text, target
 * text and bounds. Body parts are written with MultipartUtils, whose fixed boundary bytes must
 * match the boundary named in the Content-Type header. Once the connection is closed, the result,
 * or an error result coded -1007 to -1010, goes to AppUtils.showOcrResult with the callback's
 * handler, and the callback is then cleared. If cancelled is set before run starts, no request is
 * made and the task is marked finished.
 */
package app.http;

import app.util2.AppUtils;
import app.translate2.TranslateParams;
import app.translate.ui.LoginResultHandler;

import errors.ErrorMessages;
import ocr.ApiResult;
import ocr.TextBlock;
import app.callback.FileAction;
import formdata.FilePart;

import android.graphics.Rect;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Http POST 任务
 */
public final class HttpPostTask implements Runnable{
    public String url;
    public TranslateParams requestParams;
    public FileAction callback;

    /**
     * Set only when run sees the cancel flag, under this object's monitor.
     */
    public boolean finished;
    /**
     * Read only at the start of run; setting it later does not stop a request already in progress.
     */
    public final AtomicBoolean cancelled;
    public MultipartUtils multipartHelper = new MultipartUtils();

    public HttpPostTask(final String url, TranslateParams requestParams, FileAction callback) {
        super();
        this.cancelled = new AtomicBoolean();
        this.url = url;
        this.requestParams = requestParams;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The flag is read once, so the early return below follows the same value that led into
        // the synchronized block.
        boolean flag0 = this.cancelled.get();
        if (flag0) {
            synchronized (this) {
                if (this.cancelled.get() && !finished) {
                    finished = true;
                }
            }
        }
        if (flag0) {
            return;
        }

        Exception exception = null;
        String responseText = null;
        int responseCode = 0;

        final String url = this.url;
        TranslateParams requestParams = this.requestParams;
        // Must equal the boundary inside MultipartUtils.boundaryStart and boundaryEnd, or the
        // server cannot split the body into parts.
        String boundary = "WFxd9eMHN7IjLC2KgBBYWXZ0hXvG9J4w";

        HttpURLConnection httpURLConnection = null;
        try{
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Only connecting is limited to 10 seconds; no read timeout is set here.
            httpURLConnection.setConnectTimeout(10 * 1000);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // Opening the output stream starts the request, so all request properties must be set
            // before this line.
            final DataOutputStream out = new DataOutputStream(httpURLConnection.getOutputStream());
            // --------------------------------------------------------------------------------
            for (String key : (Set<String>) requestParams.files.keySet()) {
                FilePart part = (FilePart) requestParams.files.get(key);
                MultipartUtils.writeFilePart(out, key, part);
            }
            for (String key : (Set<String>) requestParams.params.keySet()) {
                String value = (String) requestParams.params.get(key);
                // A failure while writing one field is only printed, and the loop goes on to the
                // next field.
                try {
                    out.write(MultipartUtils.boundaryStart);
                    out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n").getBytes());
                    out.write(MultipartUtils.contentTypeHeader("text/plain;charset=utf-8"));
                    out.write(MultipartUtils.binaryHeader);
                    out.write(MultipartUtils.CRLF);
                    out.write(value.getBytes());
                    out.write(MultipartUtils.CRLF);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The closing boundary marks the end of the body; every part above must already be
            // written.
            out.write(MultipartUtils.boundaryEnd);
            try {
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // --------------------------------------------------------------------------------
            MultipartUtils.closeQuietly(out);
            // ---------- responseCode ----------
            responseCode = httpURLConnection.getResponseCode();
            // Only 2xx bodies are read; for any other code responseText stays null.
            boolean ok = responseCode >= 200 && responseCode < 300;
            if (ok) {  // success
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                final StringBuilder responseText2 = new StringBuilder();
                String line;
                // readLine strips line breaks, so a multi-line body is joined into one string.
                while ((line = reader.readLine()) != null) {
                    responseText2.append(line);
                }
                responseText = responseText2.toString();
                // ---------- final ----------
                MultipartUtils.closeQuietly(reader);
                MultipartUtils.closeQuietly(inputStream);
            }
        }catch (Exception e){
            exception = e;
            e.printStackTrace();
        }finally {
            // Disconnecting in finally releases the connection on both the success and failure
            // paths.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }

        if (this.callback != null) {
            // Success also needs no exception, because an exception thrown after the status was
            // read leaves a 2xx responseCode behind.
            boolean ok = responseCode >= 200 && responseCode < 300 && exception == null;
            if (ok) {
                ApiResult l_result;
                // A 2xx response with an empty body becomes result -1007.
                if (TextUtils.isEmpty(responseText)) {
                    l_result = AppUtils.createResult(-1007, ErrorMessages.getMessage(-1007));
                } else {
                    l_result = new ApiResult();
                    try {
                        final JSONObject jsonObject = new JSONObject(responseText);
                        // An error may arrive under either key; OR-ing them makes a non-zero value
                        // in either one an error, e.g. error_code 0 and errno 5 give 5.
                        int error_code = jsonObject.optInt("error_code") | jsonObject.optInt("errno");
                        String error_msg = jsonObject.optString("error_msg");
                        if (error_code != 0) {
                            l_result = AppUtils.createResult(error_code, error_msg);
                        } else {
                            l_result.code = error_code;
                            l_result.message = error_msg;
                            // data is read without a null check; if it is missing, the exception
                            // is caught below and becomes a -1008 result.
                            final JSONObject data = jsonObject.optJSONObject("data");
                            String from = data.optString("from");
                            String to = data.optString("to");
                            String sumSrc = data.optString("sumSrc");
                            String sumDst = data.optString("sumDst");

                            JSONArray content = data.optJSONArray("content");
                            // A missing content array counts as zero entries, so items ends up as
                            // an empty list rather than null.
                            final int length = content == null ? 0 : content.length();
                            ArrayList<TextBlock> items = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                TextBlock item = new TextBlock();
                                final JSONObject obj = content.getJSONObject(i);
                                item.src = obj.optString("src");
                                item.dst = obj.optString("dst");

                                // rect holds x, y, width and height separated by spaces, each
                                // parsed with AppUtils.parseIntOrZero; "10 20 30 40" gives
                                // Rect(10, 20, 40, 60), and fewer than four parts leave the bounds
                                // null.
                                String rect = obj.optString("rect");
                                Rect bound = null;
                                if (!TextUtils.isEmpty(rect)) {
                                    String ds[] = rect.split(" ");
                                    if (ds.length >= 4) {
                                        int x = AppUtils.parseIntOrZero(ds[0]);
                                        int y = AppUtils.parseIntOrZero(ds[1]);
                                        int width = AppUtils.parseIntOrZero(ds[2]);
                                        int height = AppUtils.parseIntOrZero(ds[3]);
                                        bound = new Rect(x, y, x + width, y + height);
                                    }
                                }
                                item.rect = bound;

                                int lineCount = obj.optInt("lineCount");

                                items.add(item);
                            }
                            l_result.items = items;
                        }
                    } catch (Exception e) {
                        // Any JSON error discards the partial result and gives -1008, with the
                        // exception message formatted into its text.
                        l_result = AppUtils.createResult(-1008, String.format(ErrorMessages.getMessage(-1008), e.getMessage()));
                    }
                }
                AppUtils.showOcrResult(l_result, (LoginResultHandler) callback.handler);
            } else {
                // An exception gives -1009 carrying its message; otherwise a non-2xx status gives
                // -1010 with the code formatted into the text, e.g. "404".
                if (exception != null) {
                    AppUtils.showOcrResult(AppUtils.createResult(-1009, exception.getMessage()), (LoginResultHandler) callback.handler);
                } else {
                    AppUtils.showOcrResult(AppUtils.createResult(-1010, String.format(ErrorMessages.getMessage(-1010), String.valueOf(responseCode))), (LoginResultHandler) callback.handler);
                }
            }
            // Clearing the callback means a second call to run cannot deliver a result again.
            this.callback = null;
        }
    }
}
