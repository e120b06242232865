/*
 * Continuation frame for SuspendOwner.runSuspend: it stores the resumed value and re-enters
 * runSuspend with itself.
 */
package coroutines2;

import Sk.PendingSlot;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallContinuation extends ContinuationImpl {
    public SuspendOwner machine;
    public PendingSlot pending;
    public Object result;
    public int label;
    /**
     * The owner whose runSuspend is re-entered on resume; it is set once in the constructor.
     */
    public final SuspendOwner this$0;

    public SuspendCallContinuation(SuspendOwner suspendOwner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = suspendOwner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the frame as being resumed before control returns to
        // runSuspend with a null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSuspend(null, this);
    }
}
