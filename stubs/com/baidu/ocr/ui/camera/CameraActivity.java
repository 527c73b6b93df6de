// Stand-in for the camera screen of Baidu's Android OCR SDK, com.baidu.ocr.ui.camera.CameraActivity
// (not served). The SDK's own camera and crop view are not rebuilt: the picture is taken by the
// device's camera app into the file named by "outputFilePath", and the screen answers RESULT_OK
// with the caller's "contentType" once that file holds a picture (RESULT_CANCELED otherwise, or
// when no camera app exists).
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    private static final int REQUEST_CAPTURE = 100;

    private File outputFile;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputPath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        if (outputPath == null) {
            cancel();
            return;
        }
        outputFile = new File(outputPath);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File dir = outputFile.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputFile);
            capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (IllegalArgumentException e) {
            cancel();
            return;
        }
        if (capture.resolveActivity(getPackageManager()) == null) {
            cancel();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK && outputFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra(KEY_CONTENT_TYPE, contentType);
            setResult(RESULT_OK, result);
            finish();
        } else {
            cancel();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
