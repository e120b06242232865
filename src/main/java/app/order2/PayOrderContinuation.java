/*
 * Keeps the resumable progress of OrderSubmissionAction.payOrder and, on resume, hands control
 * back to that method with itself as continuation.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayOrderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderSubmissionAction owner;

    public PayOrderContinuation(OrderSubmissionAction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit set just above tells payOrder this is a continuation being resumed.
        return owner.payOrder(null, this);
    }
}
