/*
 * Click handler on the save-result screen that starts another capture: it sets the shared take
 * mode to DanZhangTake, opens Camera2Activity, and closes the current screen.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.valrobex.base.activity.Camera2Activity;
import com.valrobex.base.activity.SaveSucceedActivity;
import com.valrobex.base.viewmodel.CameraViewModel;

import app.scan.core.common.TakeMode;

public final class DocScanClickListener implements View.OnClickListener {

    public final Button button;
    public final SaveSucceedActivity activity;

    public DocScanClickListener(Button button, SaveSucceedActivity saveSucceedActivity) {
        this.button = button;
        this.activity = saveSucceedActivity;
    }

    @Override
    public final void onClick(View view) {
        Button this_apply = this.button;
        SaveSucceedActivity this$0 = this.activity;
        String tag = SaveSucceedActivity.TAG;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The mode is set on the static view model before the activity starts, so it is already in
        // place when the camera screen opens.
        CameraViewModel.Companion.setTakeMode(TakeMode.DanZhangTake);
        Intent intent = new Intent(this_apply.getContext(), Camera2Activity.class);
        intent.putExtra("UseCamera", "文件扫描");
        this$0.startActivity(intent);
        // Finishing removes the save-result screen from the back stack, so going back from the
        // camera does not return here.
        this$0.finish();
    }
}
