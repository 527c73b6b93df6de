package IiiI1IlIl1;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under the name the code uses.
 */
public interface iI1I1ilI1i_2<R> extends Function0<R> {
}
