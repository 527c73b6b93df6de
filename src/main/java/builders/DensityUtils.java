package builders;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/**
 * kotlinx.coroutines' launch under the name the code calls, with Kotlin's mask of left-out
 * arguments: bit 1 leaves out the context, bit 2 the start mode (then DEFAULT).
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static Job launch$default(CoroutineScope scope, CoroutineContext context, Object start, Function2 block,
            int defaultMask, Object marker) {
        return launcher.DensityUtils.launch(scope, context, start, block, defaultMask, marker);
    }
}
