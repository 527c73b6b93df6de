package I1IlI1lil1

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/** Kotlin's coroutine intrinsics and Result.failure under the names the code uses. */
object lIliii1iii {
    /** createCoroutineUnintercepted(receiver, completion) */
    @JvmStatic
    fun <R, T, C : Continuation<T>> l1lIillll1(
        block: Function2<R, C, Any?>,
        receiver: R,
        completion: C
    ): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return (block as suspend R.() -> T).createCoroutineUnintercepted(receiver, completion)
    }

    /** intercepted() */
    @JvmStatic
    fun <T> llIi11Ii1l(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()

    /** Result.failure(exception) */
    @JvmStatic
    fun <T> l1li1l1ill(exception: Throwable): Result<T> = Result.failure(exception)
}
