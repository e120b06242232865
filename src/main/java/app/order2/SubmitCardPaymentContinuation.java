/*
 * Holds the in-flight state of OrderPaymentUseCase.submitCardPayment and re-enters that method on
 * resume, passing this object so execution continues from its label.
 */
package app.order2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitCardPaymentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderPaymentUseCase owner;

    public SubmitCardPaymentContinuation(OrderPaymentUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = owner.submitCardPayment(null, null, null, this);
        // Any value other than the suspension marker is wrapped in Result, since submitCardPayment
        // returns it unboxed.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Result(obj2);
    }
}
