package l1llil1l11;

import i11IIiIll1.IIil111llI_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Kotlin's SuspendLambda under the name the code uses; it is a continuation of the code's own
 * type (i11IIiIll1.IIil111llI_2). Its subclasses make their copies through create(value,
 * completion) in that type; the coroutine machinery asks through Kotlin's Continuation, and this
 * class hands the one to the other.
 */
public abstract class li11IIlIli_2 extends SuspendLambda implements IIil111llI_2<Object> {

    public li11IIlIli_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract IIil111llI_2 create(Object value, IIil111llI_2<?> completion);

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        IIil111llI_2<?> own;
        if (completion instanceof IIil111llI_2) {
            own = (IIil111llI_2<?>) completion;
        } else {
            @SuppressWarnings("unchecked")
            Continuation<Object> outer = (Continuation<Object>) completion;
            own = new IIil111llI_2<Object>() {
                @Override
                public CoroutineContext getContext() {
                    return outer.getContext();
                }

                @Override
                public void resumeWith(Object result) {
                    outer.resumeWith(result);
                }
            };
        }
        @SuppressWarnings("unchecked")
        Continuation<Unit> created = (Continuation<Unit>) create(value, own);
        return created;
    }
}
