/*
 * Launches the same picker as GalleryPickAction but tags it with secondPickRequestCode. It is also
 * typed as Function0 so that Kotlin-style permission actions can accept it. FeedbackClickListener
 * runs it directly when storage access is granted, or passes it to the permission request to run
 * later.
 */
package app.feedback.ui;

import android.content.Intent;
import android.provider.MediaStore;

import app.bootstrap.AppInitApplication;

import com.valrobex.androidscanner.FeedBackActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ImagePickAction extends Lambda implements Function0, callbacks.Callback2 {
    public final FeedBackActivity activity;

    public ImagePickAction(FeedBackActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Set before leaving for the picker, matching the flag FeedbackClickListener clears before
        // its permission dialog.
        AppInitApplication.showAdOnResume = false;
        FeedBackActivity activity = this.activity;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), activity.secondPickRequestCode);
        return Unit.INSTANCE;
    }
}
