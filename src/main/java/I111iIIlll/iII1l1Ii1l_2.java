package I111iIIlll;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines' Job under the name the code uses, with the two calls it makes by other names. */
public interface iII1l1Ii1l_2 extends Job {
    /** cancel(cause) */
    default void IIil111llI(CancellationException cause) {
        cancel(cause);
    }

    /** getCancellationException() */
    default CancellationException l1li1l1ill() {
        return getCancellationException();
    }

    /** Job's context key. */
    final class lIliii1iii {
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static final CoroutineContext.Key<iII1l1Ii1l_2> ll11Ilii1i = (CoroutineContext.Key) Job.Key;

        private lIliii1iii() {
        }
    }
}
