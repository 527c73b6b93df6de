/*
 * Two construction paths fix what a click does: the activity-first constructor sets kind 0 and the
 * binding-first one sets kind 1, with the same two references stored either way. Kind 0 calls
 * activity.startTask with a CreateIdentificationPhotoTask and a SaveToGalleryCallback, both built
 * from the same binding. Any other kind only recolours the preview.
 */
package app.callback;

import android.view.View;

import com.cx.tool.activity.CreateIndentPhotoActivity;
import com.cx.tool.databinding.ActivityCreateIdentificationBinding;

import app.cardtype.Constants;

public final class IndentPhotoClickListener implements View.OnClickListener {

    public final CreateIndentPhotoActivity activity;
    public final ActivityCreateIdentificationBinding binding;
    /**
     * 0 or 1, chosen only by which constructor ran and never changed after.
     */
    public final int kind;

    public IndentPhotoClickListener(CreateIndentPhotoActivity activity, ActivityCreateIdentificationBinding binding) {
        this.activity = activity;
        this.binding = binding;
        this.kind = 0;
    }

    /**
     * Swapping the argument order is the only thing that selects kind 1, so callers must pick the
     * constructor by the behaviour they want.
     */
    public IndentPhotoClickListener(ActivityCreateIdentificationBinding binding, CreateIndentPhotoActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.kind = 1;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CreateIndentPhotoActivity activity1 = this.activity;
                ActivityCreateIdentificationBinding binding1 = this.binding;
                int createPhoto = CreateIndentPhotoActivity.REQUEST_CODE;

                String[] imageExtensions = Constants.imageExtensions;
                activity1.startTask(
                        new CreateIdentificationPhotoTask(binding1, activity1),
                        new SaveToGalleryCallback(binding1));
                break;
            default:
                ActivityCreateIdentificationBinding binding2 = this.binding;
                CreateIndentPhotoActivity activity2 = this.activity;
                int indentPhoto = CreateIndentPhotoActivity.REQUEST_CODE;
                // Uses entry 2 of colorBg, while ViewClickHandler's kind 1 uses entry 1 for the
                // same preview.
                binding2.preview.setBackgroundColor(activity2.colorBg.get(2));
        }
    }
}
