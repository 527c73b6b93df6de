/*
 * Runs the image-pick step for the camera screen: while the PDF panel is visible it only shows a
 * toast, and otherwise it opens the system image picker.
 */
package ui.task;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.limit.UseLimitManager;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.valrobex.androidscanner.R;

import callbacks.Callback2;

public class ImagePickCallback implements Callback2 {
    public final MCameraActivity activity;

	@Override
	public Object invoke() {
		if (activity.findViewById(R.id.cl_pdf).getVisibility() == View.VISIBLE) {
            Toast.makeText(activity, "请选择A4纸并点击立即制作", Toast.LENGTH_SHORT).show();
        } else {
            UseLimitManager.ensureInstance();
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // Request code 100 marks this pick in the activity's onActivityResult.
            activity.startActivityForResult(intent, 100);
        }
		return null;
	}

	public ImagePickCallback(MCameraActivity activity) {
        this.activity = activity;
    }
}
