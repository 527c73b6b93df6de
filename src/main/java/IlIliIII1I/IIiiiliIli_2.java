package IlIliIII1I;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' launch under the name the code calls, with Kotlin's mask of left-out
 * arguments: bit 1 leaves out the context, bit 2 the start mode (then DEFAULT).
 */
public final class IIiiiliIli_2 {

    private IIiiiliIli_2() {
    }

    /** launch$default */
    public static Job iI1ill1lil(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
            Function2 block, int defaultMask, Object marker) {
        if ((defaultMask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        if ((defaultMask & 2) != 0) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
