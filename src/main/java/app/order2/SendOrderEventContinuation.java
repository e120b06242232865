/*
 * Tracks the suspended progress of OrderPaymentUseCase.sendOrderEvent and calls that method again
 * with itself each time the coroutine resumes.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendOrderEventContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderPaymentUseCase owner;

    public SendOrderEventContinuation(OrderPaymentUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The flagged label lets sendOrderEvent recognise this object and continue from its saved
        // step.
        return owner.sendOrderEvent(null, this);
    }
}
