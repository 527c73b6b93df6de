package app.callback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cx.tool.activity.PDFLongImageActivity;

import app.common.CommonExt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class SharePhotoTask extends Lambda implements Function0 {

    public final PDFLongImageActivity activity;

    public final String path;

    public SharePhotoTask(PDFLongImageActivity pdfLongImageActivity, String path) {
        super(0);
        this.activity = pdfLongImageActivity;
        this.path = path;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Context context = this.activity.getActivity();
        String path = this.path;
        CommonExt.checkNotNullParameter(context, "context");
        if (path != null) {
            Intent intent = new Intent();
            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // declared for the app, and the file must lie inside that provider's configured paths,
            // for getUriForFile to succeed.
            Uri uriForFile = FileProvider.getUriForFile(context, CommonExt.stringPlus(context.getPackageName(), ".fileprovider"), new File(path));
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
            intent.setType("image/*");
            context.startActivity(Intent.createChooser(intent, "Share"));
        }
        return Unit.INSTANCE;
    }
}
