package l1lIillll1.l1liIlI1ll.lIliii1iii;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under the name the code uses.
 */
public interface iI1I1ilI1i<R> extends Function0<R> {
}
