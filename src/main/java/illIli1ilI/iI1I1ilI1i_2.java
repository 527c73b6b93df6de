package illIli1ilI;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

/** RxJava's Functions under the name the code uses: the consumer that does nothing. */
public final class iI1I1ilI1i_2 {
    public static final Consumer<Object> IIil111llI = Functions.emptyConsumer();

    private iI1I1ilI1i_2() {
    }
}
