/*
 * Coroutine body that writes the activity's result bitmap with imageutil.DensityUtils.saveBitmap.
 * It routes the outcome to two callbacks that both carry the coroutine's scope:
 * ProcessBitmapSuccessCallback for a written file and ProcessBitmapFailureCallback otherwise. The
 * scope is kept in the coroutineScope field, which create and invoke fill on each new instance
 * before invokeSuspend reads it.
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

@DebugMetadata(c = "com.valrobex.androidscanner.moudle.tools.RecognitionResultActivity$initEvent$1$4$1$1", f = "RecognitionResultActivity.kt", l = {}, m = "invokeSuspend")
public final class ProcessBitmapContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // Holds the CoroutineScope given to create or invoke; it stays null on an instance built only
    // by the constructor.
    public Object coroutineScope;
    public final RecognitionResultActivity activity;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object scopeArg, Object continuationArg) {
        CoroutineScope scope = (CoroutineScope) scopeArg;
        Continuation continuation = (Continuation) continuationArg;
        ProcessBitmapContinuation processBitmapContinuation = new ProcessBitmapContinuation(this.activity, continuation);
        // Must be set before invokeSuspend, because the body casts this field and hands it to both
        // callbacks.
        processBitmapContinuation.coroutineScope = scope;
        Object unit = Unit.INSTANCE;
        processBitmapContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.coroutineScope;
        Bitmap bitmap = activity.resultBitmap;
        // A null resultBitmap throws NullPointerException here, and neither callback runs.
        Intrinsics.checkNotNull(bitmap);
        DensityUtils.saveBitmap(bitmap, new ProcessBitmapSuccessCallback(activity, scope), new ProcessBitmapFailureCallback(activity, scope));
        return Unit.INSTANCE;
    }

    public ProcessBitmapContinuation(RecognitionResultActivity recognitionResultActivity, Continuation<? super ProcessBitmapContinuation> continuation) {
        super(2, (Continuation) continuation);
        activity = recognitionResultActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        ProcessBitmapContinuation processBitmapContinuation = new ProcessBitmapContinuation(activity, (Continuation) continuation);
        // Copies the scope into the new instance, as invoke does, so both entry points give the
        // body the same scope.
        processBitmapContinuation.coroutineScope = value;
        return (Continuation<Unit>) (Continuation) processBitmapContinuation;
    }
}
