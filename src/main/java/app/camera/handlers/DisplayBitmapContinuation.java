/*
 * Writes the activity's result bitmap through imageutil.DensityUtils.saveBitmap as a coroutine
 * body. It passes DisplayBitmapSuccessCallback for the saved file and NoOpCallback so that a
 * failure is ignored. Coroutine machinery makes copies through create, while a direct invoke
 * builds a fresh instance and runs its body at once.
 */
package app.camera.handlers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;

import imageutil.DensityUtils;

import com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity;

@DebugMetadata(c = "com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity$initEvent$1$3$1$1$1$1$1", f = "RecognitionResultActivity.kt", l = {}, m = "invokeSuspend")
public final class DisplayBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RecognitionResultActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        // Each call uses a new instance bound to the given continuation; the scope argument is not
        // stored because the body never reads it.
        DisplayBitmapContinuation displayBitmapContinuation = new DisplayBitmapContinuation(this.activity, continuation);
        Object unit = Unit.INSTANCE;
        displayBitmapContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming value carries a failure; invoke passes Unit, which carries
        // none.
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = activity.resultBitmap;
        // Throws NullPointerException if resultBitmap is null, so the bitmap must be set before
        // this coroutine starts.
        Intrinsics.checkNotNull(bitmap);
        DensityUtils.saveBitmap(bitmap, new DisplayBitmapSuccessCallback(activity), NoOpCallback.instance);
        return Unit.INSTANCE;
    }

    public DisplayBitmapContinuation(RecognitionResultActivity recognitionResultActivity, Continuation<? super DisplayBitmapContinuation> continuation) {
        super(2, (Continuation) continuation);
        activity = recognitionResultActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DisplayBitmapContinuation(activity, (Continuation) continuation);
    }
}
