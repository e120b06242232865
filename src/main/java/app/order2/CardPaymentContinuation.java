/*
 * Holds the saved progress of a suspended submitCardPayment call on OrderPaymentUseCase, and
 * re-enters that method with itself as the continuation whenever the coroutine resumes.
 */
package app.order2;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CardPaymentContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OrderPaymentUseCase owner;

    public CardPaymentContinuation(OrderPaymentUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object obj2 = owner.submitCardPayment(null, null, null, this);
        // The suspension marker passes up unchanged; any other value is boxed into kotlin.Result,
        // because the owner returns the unwrapped payload.
        return obj2 == CoroutineSingletons.COROUTINE_SUSPENDED ? obj2 : new Result(obj2);
    }
}
