package launcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' launch under the names the code calls, with Kotlin's mask of left-out
 * arguments: bit 1 leaves out the context, bit 2 the start mode (then DEFAULT).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, Object start, Function2 block,
            int defaultMask, Object marker) {
        if ((defaultMask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        CoroutineStart mode = (defaultMask & 2) != 0 ? CoroutineStart.DEFAULT : (CoroutineStart) start;
        return BuildersKt.launch(scope, context, mode, block);
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Object start, Function2 block,
            int defaultMask, Object marker) {
        return launch(scope, context, start, block, defaultMask, marker);
    }
}
