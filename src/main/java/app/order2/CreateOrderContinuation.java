/*
 * Carries the suspended state of OrderPaymentUseCase.createOrder across suspension points and
 * restarts that method when resumed, passing itself so progress continues from label.
 */
package app.order2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateOrderContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderPaymentUseCase owner;

    public CreateOrderContinuation(OrderPaymentUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = owner.createOrder(null, null, null, null, this);
        // createOrder yields the bare success or failure payload, so it is wrapped in Result here
        // unless the call suspended again.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Result(obj2);
    }
}
