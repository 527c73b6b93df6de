/*
 * Click handler that starts ColorPickerActivity for a result and passes it the activity's photo
 * path under the FilePathKey extra.
 */
package ui.action;

import android.content.Intent;
import android.view.View;

import com.cx.tool.activity.ColorPickerActivity;
import com.cx.tool.activity.ImageAddLabelActivity;

public final class ImageLabelColorPickListener implements View.OnClickListener {
    public final ImageAddLabelActivity activity;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, ColorPickerActivity.class);
        // photoPath is read at click time, so the path current at that moment is sent.
        intent.putExtra("FilePathKey", this.activity.photoPath);
        this.activity.startActivityForResult(intent, 1);
      }public ImageLabelColorPickListener(ImageAddLabelActivity ImageAddLabelActivity) { super(); this.activity = ImageAddLabelActivity; }
}
