/*
 * Keeps the resumable state of OrderPaymentUseCase.confirmOrder; on resume it stores the incoming
 * value and hands control back to confirmOrder.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmOrderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderPaymentUseCase owner;

    public ConfirmOrderContinuation(OrderPaymentUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit lets confirmOrder tell a resume from a new call that happens to reuse this
        // object.
        this.label |= Integer.MIN_VALUE;
        return owner.confirmOrder(null, this);
    }
}
