/*
 * Copies the file named by the activity's imagePath into the application's files directory under a
 * new time-based .jpg name, asks the media scanner to index the copy, then reports the outcome.
 * Success goes to SaveSuccessCallback with the new file, and failure goes to SaveFailureCallback.
 * Both callbacks carry the scope stored in coroutineScope and post their work to the UI thread.
 */
package app.camera.handlers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;

import app.bootstrap.AppInitApplication;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@DebugMetadata(c = "com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity$initEvent$1$3$1$1", f = "RecognitionResultActivity.kt", l = {}, m = "invokeSuspend")
public final class SaveResultImage extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object coroutineScope;
    public final RecognitionResultActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        SaveResultImage saveResultImage = new SaveResultImage(this.activity, continuation);
        saveResultImage.coroutineScope = scope;
        Object unit = Unit.INSTANCE;
        saveResultImage.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.coroutineScope;
        String imagePath = this.activity.imagePath;
        // A null imagePath throws NullPointerException here, before either callback exists, so no
        // outcome is reported.
        Intrinsics.checkNotNull(imagePath);
        SaveSuccessCallback saveSuccessCallback = new SaveSuccessCallback(this.activity, scope);
        SaveFailureCallback saveFailureCallback = new SaveFailureCallback(this.activity, scope);
        File sourceFile = new File(imagePath);
        File filesDir = AppInitApplication.instance.getFilesDir();
        Intrinsics.checkNotNullExpressionValue(filesDir, "getApplication().filesDir");
        // The result of mkdirs is ignored; if the directory still cannot be made, the copy below
        // throws and the failure path runs.
        if (!filesDir.exists()) {
            filesDir.mkdirs();
        }
        // The name is the current millisecond count plus .jpg, so a reading of 123456 gives
        // 123456.jpg inside filesDir.
        File saveFilePath = new File(filesDir, System.currentTimeMillis() + ".jpg");
        try {
            // With overwrite false, copyTo throws FileAlreadyExistsException if that name already
            // exists, for example after two saves in the same millisecond; 8192 is the copy buffer
            // size in bytes.
            FilesKt.copyTo(sourceFile, saveFilePath, false, 8192);
            try {
                // never runs; lets the FileNotFoundException handler below compile
                if (false) {
                    throw (FileNotFoundException) null;
                }
                AppInitApplication.instance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(Intrinsics.stringPlus("file://", saveFilePath.getAbsolutePath()))));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The success callback runs only if the copy is present on disk after copying and
            // broadcasting.
            if (saveFilePath.exists()) {
                saveSuccessCallback.invoke(saveFilePath);
            } else {
                saveFailureCallback.invoke();
            }
        } catch (Exception e) {
            // copyTo (Kotlin) declares no IOException, so the catch names its supertype.
            e.printStackTrace();
            // Any exception from the copy or the broadcast, including a missing source file, lands
            // here and reports failure.
            saveFailureCallback.invoke();
        }
        return Unit.INSTANCE;
    }

    public SaveResultImage(RecognitionResultActivity recognitionResultActivity, Continuation<? super SaveResultImage> continuation) {
        super(2, (Continuation) continuation);
        activity = recognitionResultActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        SaveResultImage saveResultImage = new SaveResultImage(activity, (Continuation) continuation);
        saveResultImage.coroutineScope = value;
        return (Continuation<Unit>) (Continuation) saveResultImage;
    }
}
