/*
 * Handles two buttons on the auto-save screen, chosen by mode. Mode 0 opens the camera screen and
 * closes the current one. Any other mode shares the saved picture through a chooser. Sharing needs
 * filePath to be set on the activity first, and it exposes the file through a FileProvider whose
 * authority is the package name plus ".fileprovider".
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.baidu.camera.ui.camera.MCameraActivity;
import com.cx.tool.activity.scan.PapersAutoSaveActivity;

import java.io.File;

public final class AutoSaveClickListener2 implements View.OnClickListener {
    public final int mode;
    public final PapersAutoSaveActivity activity;

    public AutoSaveClickListener2(PapersAutoSaveActivity papersAutoSaveActivity, int i) {
        this.mode = i;
        this.activity = papersAutoSaveActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 has its own case, so every other mode value, such as 1, takes the share branch.
        switch (mode) {
            case 0:
                PapersAutoSaveActivity activity2 = this.activity;
                int i = PapersAutoSaveActivity.INITIAL_VALUE;

                activity2.startActivity(new Intent(activity2.activityContext, MCameraActivity.class));
                activity2.finish();

                break;
            default:
                PapersAutoSaveActivity papersAutoSaveActivity2 = this.activity;
                Context context = papersAutoSaveActivity2.activityContext;

                String path = papersAutoSaveActivity2.filePath;
                // When there is no saved path nothing happens, so a click that comes before the
                // picture is written is ignored.
                if (path != null) {
                    Intent intent = new Intent();
                    Uri uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                    intent.setType("image/*");
                    context.startActivity(Intent.createChooser(intent, "Share"));
                }
                break;
        }
    }
}
