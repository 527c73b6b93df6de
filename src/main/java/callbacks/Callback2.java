package callbacks;

import IiiI1IlIl1.iI1I1ilI1i_2;

/**
 * A callback that takes no argument: Kotlin's Function0 under the name this code uses, so the
 * lambdas written against it also pass where Kotlin expects a () -> R, and where the code's other
 * name for Function0 (iI1I1ilI1i_2) is asked for.
 */
public interface Callback2<R> extends iI1I1ilI1i_2<R> {
}
