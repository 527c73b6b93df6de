// Stand-in for the QR scanner screen of MVVMHabit's zxing module,
// me.goldze.mvvmhabit.zxinglibrary.android.CaptureActivity (not served). A camera scanner is not
// rebuilt here: the screen closes at once as cancelled, so the caller's RESULT_OK branch (result
// under "codedContent") is not taken.
package me.goldze.mvvmhabit.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CaptureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
