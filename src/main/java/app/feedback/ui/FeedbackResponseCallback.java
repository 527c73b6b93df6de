/*
 * Receives the OkHttp result of a feedback request and reports it on screen. Both callbacks arrive
 * off the main thread, so each outcome is posted with runOnUiThread. A network failure posts
 * TaskRunnable mode 8. A non-empty body is parsed as JSON and its "msg" text is posted through
 * TaskRunnable2 mode 6. An empty or missing body posts the connection-error toast, and any
 * exception posts CropTaskRunnable mode 6.
 */
package app.feedback.ui;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import app.click.CropTaskRunnable;

import com.valrobex.androidscanner.FeedBackActivity;

import java.io.IOException;

import org.json.JSONObject;

import ui.task.TaskRunnable2;
import ui.task.TaskRunnable;

public final class FeedbackResponseCallback implements Callback {
    public final FeedBackActivity activity;

    public FeedbackResponseCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        FeedBackActivity activity = this.activity;
        activity.runOnUiThread(new TaskRunnable(activity, 8));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            ResponseBody body = response.body();
            String str = null;
            if (body != null) {
                // string() reads and closes the body, so it can be read only once.
                str = body.string();
            }
            String msg = "----------------" + str;
            if (!(str == null || str.length() == 0)) {
                JSONObject json = new JSONObject(str);
                // getString throws JSONException when either key is absent, and the catch below
                // turns that into the CropTaskRunnable path; a body of "{}" ends there.
                String code = json.getString("code");
                String message = json.getString("msg");
                FeedBackActivity activity = this.activity;
                activity.runOnUiThread(new TaskRunnable2(activity, message, 6));
                return;
            }
            FeedBackActivity activity2 = this.activity;
            activity2.runOnUiThread(new FeedbackToastTask(activity2, 0));
        } catch (Exception e) {
            e.printStackTrace();
            FeedBackActivity activity3 = this.activity;
            activity3.runOnUiThread(new CropTaskRunnable(activity3, 6));
        }
    }
}
