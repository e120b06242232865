/*
 * Resume holder for SuspendStateMachine.run: the resumed value goes into result, label gets its
 * top bit set, and run is called again with null and this object.
 */
package app.payment2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation3 extends ContinuationImpl {
    public Object result;
    public final SuspendStateMachine this$0;
    public int label;

    public StateContinuation3(SuspendStateMachine suspendStateMachine, Continuation continuation2) {
        super(continuation2);
        this.this$0 = suspendStateMachine;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(null, this);
    }
}
