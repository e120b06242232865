/*
 * State holder for a suspended OrderPaymentUseCase.payWithCard call, re-entering that method with
 * the stored result whenever the coroutine resumes.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PayWithCardContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderPaymentUseCase owner;

    public PayWithCardContinuation(OrderPaymentUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // payWithCard's return value, including the suspension marker, goes back to the caller
        // unchanged.
        return owner.payWithCard(null, this);
    }
}
