/*
 * Coroutine body that reads the terminate response body as text, parses it into a TerminateBean
 * and passes its message to the result callback. create rebuilds the lambda with the same response
 * and callback, and invoke creates that copy and runs it at once. A throwable from reading or
 * parsing is rethrown as is.
 */
package app.vip;

import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.valrobex.androidscanner.moudle.vip.bean.TerminateBean;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import suspend.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import app.imaging.JsonHelper;

import payment.util.ImageStorage;

@DebugMetadata(c = "com.valrobex.androidscanner.moudle.vip.module.NewVipViewModule$terminate$1$onSuccess$1",
        f = "NewVipViewModule.kt", l = {}, m = "invokeSuspend")
public final class TerminateSuspendLambda extends ContinuationImpl implements Function2<Object, Object, Object> {
    public final Function1<String, Unit> resultCallback;
    public final Response response;

    public TerminateSuspendLambda(
            Response response, Function1<? super String, Unit> function1,
            Continuation<? super TerminateSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.response = response;
        this.resultCallback = (Function1<String, Unit>) function1;

    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new TerminateSuspendLambda(this.response, this.resultCallback, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ImageStorage.throwOnFailure(obj);
            Response response = this.response;
            TerminateBean obj2;
            String str = null;
            ResponseBody body;
            // A null response or body leaves str null, and that null goes to JsonHelper.fromJson
            // unchanged. An OkHttp body can be read as a string only once, so each response should
            // be handled by one run of this body.
            if (!(response == null || (body = response.body()) == null)) {
                str = body.string();
            }
            obj2 = JsonHelper.fromJson(str, TerminateBean.class);
            // If fromJson returns null, an empty message is passed to the callback.
            this.resultCallback.invoke(obj2 != null ? obj2.getMsg() : "");
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only lets this branch end
            // without a return value.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((TerminateSuspendLambda) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // Rethrows checked exceptions (e.g. from reading the body) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T do nothing at run time, so the original throwable
        // leaves unwrapped.
        throw (T) thrown;
    }
}
