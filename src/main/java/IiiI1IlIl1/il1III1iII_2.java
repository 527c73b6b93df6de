package IiiI1IlIl1;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's Function1 under the name the code uses.
 */
public interface il1III1iII_2<P1, R> extends Function1<P1, R> {
}
