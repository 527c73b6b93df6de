package app.net2;

import android.os.Handler;
import android.os.Looper;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ocr.request.OcrRequest;
import app.util.sink.ValueSink;

/**
 * Sends the recognition requests: a form POST on a background thread, the reply parsed there and
 * the result or error handed to the listener on the main thread.
 */
public class ApiClient {
    private static ApiClient instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Hands an error to the listener; call it on the thread the listener expects. */
    public static void postError(ValueSink listener, int code, String message, Throwable cause) {
        listener.subscribe(new ApiErrors.ApiException(code, message, cause));
    }

    /**
     * POSTs the request's string fields and files (Base64) as a url-encoded form to url, and parses
     * the reply with parser.
     */
    public void post(final String url, final OcrRequest params, final ResponseParser parser, final ValueSink listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpRequest request = new HttpRequest();
                try {
                    request.url = new URL(url);
                } catch (MalformedURLException e) {
                    request.error = e;
                }
                request.headers.put("Content-Type", "application/x-www-form-urlencoded");
                // Recognition of a large photo can take the service a while.
                request.readTimeout = 30000;
                FormBody body = new FormBody();
                // FormBody reads files through one shared reader, so bodies are built one at a time.
                synchronized (FormBody.class) {
                    body.addParams(params.getStringParams());
                    Map files = params.getFileParams();
                    try {
                        body.addFiles(files);
                    } catch (RuntimeException e) {
                        // A file that cannot be read is reported, not sent cut short.
                        request.error = e;
                    }
                }
                request.body = body;
                HttpPostTask task = new HttpPostTask(request);
                task.callback = new MainThreadCallback(ApiClient.this, listener, parser);
                task.run();
            }
        });
    }

    /** Runs a task on the client's background threads. */
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
