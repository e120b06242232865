/*
 * Continuation that lets the owner's emit resume after a suspension: it records the delivered
 * result and flags its state before re-entering emit with itself.
 */
package app.cards3;

import app.flow.FlowCollectorHandler;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public Object result;
    public int state;
    public final FlowCollectorHandler owner;

    public RetryContinuation(FlowCollectorHandler flowCollectorHandler, Continuation continuation2) {
        super(continuation2);
        this.owner = flowCollectorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is the flag set on each resumption, and the owner's emit can read
        // it.
        this.state |= Integer.MIN_VALUE;

        return this.owner.emit(null, this);
    }
}
