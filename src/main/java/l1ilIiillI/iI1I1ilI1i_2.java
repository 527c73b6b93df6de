package l1ilIiillI;

import io.reactivex.functions.Action;

/** RxJava's Action under the name the code uses. */
public interface iI1I1ilI1i_2 extends Action {
}
