/*
 * Predicate over OrderState, used as a suspending filter. invoke binds the state to a fresh
 * instance and returns Boolean true unless the state is an ErrorResult. It has no suspension
 * point, so the answer is always returned directly.
 */
package banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.order.OrderState;
import app.order.ErrorResult;
import kotlin.ResultKt;

public final class ErrorFilterCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public ErrorFilterCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ErrorFilterCoroutine filter = new ErrorFilterCoroutine(2, continuation);
        filter.state = obj;
        return filter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call creates its own instance, so concurrent checks don't share the state field.
        return ((ErrorFilterCoroutine) create((OrderState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        OrderState orderState = (OrderState) this.state;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Every state that is not an ErrorResult passes, including null, since instanceof is false
        // for null.
        return Boolean.valueOf(!(orderState instanceof ErrorResult));
    }
}
