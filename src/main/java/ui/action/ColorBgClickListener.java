/*
 * Click handler that paints the identification photo preview with a background color taken from
 * the activity's colorBg.
 */
package ui.action;

import android.view.View;

import com.cx.tool.activity.CreateIndentPhotoActivity;
import com.cx.tool.databinding.ActivityCreateIdentificationBinding;

public final class ColorBgClickListener implements View.OnClickListener {
    public final ActivityCreateIdentificationBinding binding;

    public final CreateIndentPhotoActivity activity;

    public ColorBgClickListener( ActivityCreateIdentificationBinding activityCreateIdentificationBinding, CreateIndentPhotoActivity CreateIndentPhotoActivity) {
          this.binding = activityCreateIdentificationBinding;this.activity = CreateIndentPhotoActivity; }

    @Override
   public final void onClick(View view) {
          // Element 1 is read on each click rather than at construction, so later changes to
          // colorBg take effect.
          this.binding.preview.setBackgroundColor(this.activity.colorBg.get(1));
    }
}
