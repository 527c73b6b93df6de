/*
 * Pairs a static helper that resumes Kotlin coroutine continuations with a lazily created
 * singleton that meets PoolListener by ignoring every pool event. resumeDispatched resumes plain
 * continuations directly. For an l11i1Il1li.I1i1I1I1I1_2 it packs the value and handler into one
 * state, then either passes the continuation to its dispatcher, hands it to the current event
 * loop, or runs it inline between two event-loop calls.
 */
package app.pool;

import I111iIIlll.IIi1I1lIlI_2;
import I111iIIlll.IIll1i1ll1_2;
import I111iIIlll.llIii1ilIi;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.Job;

public class ContinuationDispatcher implements PoolListener {

    // Dispatches the resume when the dispatcher asks for it, otherwise runs it on the current event loop.
    public static void resumeDispatched(
            Continuation $this$resumeDispatched,
            Object value,
            Function1 handler
    ) {
        if ($this$resumeDispatched instanceof l11i1Il1li.I1i1I1I1I1_2) {
            l11i1Il1li.I1i1I1I1I1_2 invokeSafely = (l11i1Il1li.I1i1I1I1I1_2) $this$resumeDispatched;
            int i = 0;
            // The state is built before the branch, so the dispatch path and the event-loop path
            // store the same object.
            Object state = CompletionStateKt.toState(value, handler);
            if (invokeSafely.lIliIiIIiI.isDispatchNeeded(invokeSafely.getContext())) {
                invokeSafely.IIllIIIllI = state;
                // The state and mode 1 are written onto the continuation itself, which is then
                // passed to dispatch as the task to run.
                invokeSafely.IIIiliIIIi_3 = 1;
                invokeSafely.lIliIiIIiI.dispatch(invokeSafely.getContext(), invokeSafely);
            } else {
                IIll1i1ll1_2 eventLoop = IIll1i1ll1_2.iI1I1ilI1i;
                llIii1ilIi eventLoop2 = IIll1i1ll1_2.iI1I1ilI1i();
                // When IlI1l1i1II() is true, the continuation is given to lilIl1Il11 with the
                // stored state instead of being resumed here.
                if (eventLoop2.IlI1l1i1II()) {
                    invokeSafely.IIllIIIllI = state;
                    invokeSafely.IIIiliIIIi_3 = 1;
                    eventLoop2.lilIl1Il11(invokeSafely);
                } else {
                    // iI1I11lI1I(true) opens the inline section, and the finally at the end always
                    // calls li11IIlIli(true), even when resuming throws.
                    eventLoop2.iI1I11lI1I(true);
                    try {
                        Job job = invokeSafely.getContext().get(Job.Key);
                        // With no Job or an active one, the value is delivered normally. An
                        // inactive job means the continuation resumes with a failure carrying its
                        // cancellation cause, and i = 1 skips the normal delivery.
                        if (job == null || job.isActive()) {
                            i = 0;
                        } else {
                            CancellationException cause = job.getCancellationException();
                            // When the state is an IIllIIIllI_2, its lIliii1iii function receives
                            // the cause before the failure is delivered.
                            if (state instanceof I111iIIlll.IIllIIIllI_2) {
                                ((I111iIIlll.IIllIIIllI_2) state).lIliii1iii.invoke(cause);
                            }
                            invokeSafely.resumeWith(ResultKt.createFailure(cause));
                            i = 1;
                        }
                        if (i == 0) {
                            Continuation delegate = invokeSafely.Ili11ilIi1;
                            Object contextElement = invokeSafely.l1liIlI1ll;
                            CoroutineContext context = delegate.getContext();
                            // previousState comes from llIi11Ii1l_2.I1i1I1I1I1 for the delegate's
                            // context and element. Only a value other than the iI1I1ilI1i_5 marker
                            // gets a completion from IIil111llI.
                            Object previousState = l11i1Il1li.llIi11Ii1l_2.I1i1I1I1I1(context, contextElement);
                            IIi1I1lIlI_2 completion;
                            if (previousState != l11i1Il1li.llIi11Ii1l_2.iI1I1ilI1i_5) {
                                completion = I111iIIlll.ilI1I1I1lI.IIil111llI(delegate, context, previousState);
                            } else {
                                completion = null;
                            }
                            try {
                                invokeSafely.Ili11ilIi1.resumeWith(value);
                            } finally {
                                // Because this runs in a finally, previousState is handed back to
                                // llIi11Ii1l_2.iI1I1ilI1i even if resumeWith throws, unless a
                                // completion exists and its IiI1Il1ll1() is false.
                                if (completion == null || completion.IiI1Il1ll1()) {
                                    l11i1Il1li.llIi11Ii1l_2.iI1I1ilI1i(context, previousState);
                                }
                            }
                        }
                        // Keeps calling Illi11ilIl() while it returns true, so whatever it
                        // processes runs before the section is closed.
                        do {
                        } while (eventLoop2.Illi11ilIl());
                    } catch (Throwable th) {
                        // A throwable from the inline path is passed to the continuation's
                        // li11IIlIli rather than escaping to the caller.
                        invokeSafely.li11IIlIli(th, null);
                    } finally {
                        eventLoop2.li11IIlIli(true);
                    }
                }
            }
        } else {
            $this$resumeDispatched.resumeWith(value);
        }
    }

    // The handler is always dropped.
    public static void resumeDispatchedNoHandler$default(
            Continuation $this$resumeDispatchedNoHandler,
            Object value,
            Function1 handler,
            int i
    ) {
        // The int parameter is ignored too, and only the continuation and value are forwarded.
        resumeDispatched($this$resumeDispatchedNoHandler, value, null);
    }

    public static final l11i1Il1li.IIllIIIllI_2 UNDEFINED_MARKER = new l11i1Il1li.IIllIIIllI_2("UNDEFINED");
    public static final l11i1Il1li.IIllIIIllI_2 REUSABLE_CLAIMED_MARKER = new l11i1Il1li.IIllIIIllI_2("REUSABLE_CLAIMED");
    public static ContinuationDispatcher sInstance;

    /**
     * The check and the creation both run under the class lock, so concurrent first calls receive
     * the same instance.
     */
    public static synchronized ContinuationDispatcher getInstance() {
        ContinuationDispatcher dispatcher;
        synchronized (ContinuationDispatcher.class) {
            if (sInstance == null)
                sInstance = new ContinuationDispatcher();
            dispatcher = sInstance;
        }
        return dispatcher;
    }

    /**
     * Every callback below has an empty body, so a pool reporting to this listener records
     * nothing.
     */
    @Override
    public void onBytesAllocated(int newPoolSize) {

    }

    @Override
    public void onAllocationFailed(int neededSize) {

    }

    @Override
    public void onBytesFreed(int poolSize) {

    }

    @Override
    public void onEntryAdded(CutItem entry) {

    }

    @Override
    public void onSoftCapReached() {

    }

    @Override
    public void onPoolReset() {
    }

    @Override
    public void onPoolTrimmed(int effectiveMaxPoolSize) {

    }
}
