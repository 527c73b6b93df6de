/*
 * Click handler that closes the color picker screen by finishing its activity, and sets no result
 * here.
 */
package ui.action;

import android.view.View;

import com.cx.tool.activity.ColorPickerActivity;

public final class ColorPickerFinishListener implements View.OnClickListener {
    public final ColorPickerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.finish();
      }public ColorPickerFinishListener(ColorPickerActivity ColorPickerActivity) {this.activity = ColorPickerActivity; }
}
