package IiiI1IlIl1;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's Function2 under the name the code uses.
 */
public interface IIllIIIllI_2<P1, P2, R> extends Function2<P1, P2, R> {
}
