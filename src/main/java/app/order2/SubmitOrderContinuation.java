/*
 * Stores OrderSubmissionAction.submitOrder's progress across suspension and calls back into
 * submitOrder whenever the coroutine resumes.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitOrderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderSubmissionAction owner;

    public SubmitOrderContinuation(OrderSubmissionAction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, submitOrder reuses this object and continues from the saved
        // label.
        return owner.submitOrder(null, this);
    }
}
