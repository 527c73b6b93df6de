/*
 * Collects feedback with up to two attached pictures. initData routes the back button, the two
 * picture slots and submit to shared click handlers with their own codes. A picture picked for
 * slot 1 or 2 returns through onActivityResult, which resolves its file, shows it in that slot,
 * records its path and uploads it. The upload runs on an OkHttp background thread and posts its
 * outcome to the UI thread: success goes to ImageUploadTask with the slot and object key, failure
 * to FeedbackToastTask.
 */
package com.valrobex.androidscanner;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProviders;

import app.click.ClickDispatcher;
import app.click.ViewClickHandler;
import app.feedback.ui.FeedbackClickListener;
import app.feedback.ui.FeedbackToastTask;
import app.feedback.ui.ImageUploadTask;

import com.valrobex.androidscanner.common.app.AppViewModelFactory;
import com.valrobex.androidscanner.databinding.ActivityFeedBackBinding;
import com.valrobex.androidscanner.moudle.aas.model.AasVM;

import java.io.File;
import java.io.IOException;

import me.goldze.mvvmhabit.base.BaseActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 意见反馈: text, two contacts and up to two pictures. A picked picture is shown and uploaded to
 * the feedback bucket; ImageUploadTask then keeps its address for the submit
 * (ClickDispatcher 21).
 */
public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding, AasVM> {
    public static final int initFlag = 0;
    public static final int FEEDBACK_FLAG = 0;
    public static final int feedbackFlag = 0;
    /**
     * Request codes of the two picture slots: onActivityResult maps 1 to the first slot and 2 to
     * the second, and ignores any other code.
     */
    public final int firstPickRequestCode = 1;
    public final int secondPickRequestCode = 2;
    public String firstImagePath = "";
    public String secondImagePath = "";
    public String firstImageUrl = "";
    public String secondImageUrl = "";
    /** The feedback service; a submit goes to baseUrl + "/manysmall/public/addvice". */
    public final String baseUrl = "http://www.app-server.example";
    /** The signed text is signPrefix + time + signSuffix + route + the values. */
    public final String signPrefix = "YOUR_FEEDBACK_SIGN_PREFIX";
    public final String signSuffix = "YOUR_FEEDBACK_SIGN_SUFFIX";
    /** Form keys of the time and the signature. */
    public final String timeKey = "time";
    public final String signKey = "sign";

    public ActivityFeedBackBinding getBinding() {
        return binding;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public AasVM initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(AasVM.class);
    }

    @Override
    public void initData() {
        findViewById(R.id.feedback_back).setOnClickListener(new FeedbackClickListener(this, 0));
        findViewById(R.id.first_image).setOnClickListener(new ViewClickHandler(this, 19));
        findViewById(R.id.second_image).setOnClickListener(new FeedbackClickListener(this, 1));
        findViewById(R.id.submit_button).setOnClickListener(new ClickDispatcher(this, 21));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a Uri, leaves both slots unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = pathOf(data.getData());
        // A picture whose file cannot be found is dropped silently.
        if (path == null) {
            return;
        }
        int index;
        ImageView imageView;
        if (requestCode == firstPickRequestCode) {
            index = 1;
            firstImagePath = path;
            imageView = findViewById(R.id.first_image);
        } else if (requestCode == secondPickRequestCode) {
            index = 2;
            secondImagePath = path;
            imageView = findViewById(R.id.second_image);
        } else {
            return;
        }
        // The picture is shown before the upload starts, whether or not the upload later succeeds.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        upload(index, path);
    }

    /** The file behind a picked gallery item. */
    private String pathOf(Uri uri) {
        // A file Uri already holds the path; any other Uri is looked up through MediaStore's DATA
        // column.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // A query with no rows gives null, and the cursor is closed on every path, including a
            // failed read.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Puts the picture into the feedback bucket under a fresh key. */
    private void upload(final int index, String path) {
        File file = new File(path);
        // Example key: IMG_1.jpg picked at 1234 ms gives "feedback/1234_IMG_1.jpg", so picks of
        // the same file at different milliseconds get separate keys.
        final String objectKey = "feedback/" + System.currentTimeMillis() + "_" + file.getName();
        Request request = new Request.Builder()
                .url("https://feedback-bucket.oss.example/" + objectKey)
                .put(RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, so both outcomes go through
        // runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new FeedbackToastTask(FeedBackActivity.this, 1));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                // The response is closed here because only its status is needed.
                response.close();
                // Any status that is not successful gets the same FeedbackToastTask as a network
                // failure.
                runOnUiThread(ok ? new ImageUploadTask(FeedBackActivity.this, index, objectKey)
                        : new FeedbackToastTask(FeedBackActivity.this, 1));
            }
        });
    }
}
