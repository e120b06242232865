/*
 * Predicate over OrderState, used as a suspending filter. invoke binds the state to a new instance
 * and returns Boolean true unless the state is an OrderStateError. There is no suspension point,
 * so the result is always returned directly.
 */
package banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.order.OrderState;
import order.OrderStateError;
import kotlin.ResultKt;

public final class NonFailureFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public NonFailureFilterCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NonFailureFilterCoroutine filter = new NonFailureFilterCoroutine(2, continuation);
        filter.state = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each checked state separate.
        return ((NonFailureFilterCoroutine) create((OrderState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        OrderState orderState = (OrderState) this.state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Any state that is not an OrderStateError passes, null included, because instanceof is
        // false for null.
        return Boolean.valueOf(!(orderState instanceof OrderStateError));
    }
}
