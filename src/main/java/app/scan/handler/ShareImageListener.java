/*
 * Click handler that shares the auto-save activity's saved image through the system chooser as a
 * single-image SEND intent. It does nothing while no image path is set.
 */
package app.scan.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.cx.tool.activity.scan.PapersAutoSaveActivity;

import java.io.File;

public final class ShareImageListener implements View.OnClickListener {
    public final PapersAutoSaveActivity activity;

    public ShareImageListener(PapersAutoSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity.context;
        String imagePath = this.activity.imagePath;

        if (imagePath == null) return;

        Intent shareIntent = new Intent();
        // FileProvider turns the file into a content URI under the authority formed from the
        // package name plus ".fileprovider". This authority must match a provider declared by the
        // app, or the call throws.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(imagePath));
        shareIntent.setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.STREAM", uri);
        shareIntent.setType("image/*");
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
