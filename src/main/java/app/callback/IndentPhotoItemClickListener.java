/*
 * On a list tap, takes the PhotoInfo at the tapped position from the activity's photoList, logs
 * it, and records it through selectPhoto. It then opens MCameraActivity with the "UseCamera" extra
 * set to the ID-photo label.
 */
package app.callback;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.os.BundleKt;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.photo.PhotoInfo;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.cx.tool.activity.IndentPhotoActivity;
import com.cx.tool.activity.MBaseActivity;

public final class IndentPhotoItemClickListener implements AdapterView.OnItemClickListener {
    public final IndentPhotoActivity activity;


    public IndentPhotoItemClickListener(IndentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        IndentPhotoActivity activity = this.activity;
        int i = IndentPhotoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The position indexes photoList directly, so that list must be in the same order as the
        // adapter's rows; a position out of range throws.
        PhotoInfo photoInfo = (PhotoInfo) activity.photoList.get(position);
        Log.i("LogUtils:", Intrinsics.stringPlus("选择证件照:", photoInfo));
        // The selection is stored before the camera screen starts, so it is already set when that
        // screen opens.
        activity.selectPhoto(photoInfo);
        MBaseActivity.startActivityWithExtras(activity, MCameraActivity.class, BundleKt.bundleOf(new Pair<>("UseCamera", "证件照")), null, 4, null);
    }
}
