package deeplink;

import kotlin.Unit;
import app.order.OrderState;
import app.order.OrderStateFinished;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

/**
 * <code>
 * Suspend lambda that takes an {@code OrderState} and yields
 * whether it is not an {@code OrderStateFinished}.
 * </code>
 */
public final class SuspendFilterLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;

    /**
     * The arity is passed to the superclass; create always uses 2, matching the two arguments of
     * invoke.
     */
    public SuspendFilterLambda(int arity, Continuation continuation) {
        super(arity, continuation);

    }

    /**
     * <code>
     * Creates a new lambda instance carrying the given {@code value}.
     * </code>
     *
     * @param obj          the order state
     * @param continuation the continuation to resume
     * @return the new lambda instance
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SuspendFilterLambda lambda = new SuspendFilterLambda(2, continuation);
        // Each call builds a fresh instance, so concurrent invocations never share the captured
        // state.
        lambda.value = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast to OrderState throws ClassCastException for any other argument type.
        return ((SuspendFilterLambda) create((OrderState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * <code>
     * Returns whether the captured order state is not finished.
     * </code>
     *
     * <pre>{@code
     * result = value !is OrderStateFinished
     * }</pre>
     *
     * @param result the result passed on resumption
     * @return {@code true} unless the state is {@code OrderStateFinished}
     */
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Must run before the result is computed so that a failed resumption is propagated rather
        // than ignored.
        ResultKt.throwOnFailure(result);
        // XOR with true negates the check: true for any state except OrderStateFinished, including
        // null.
        return Boolean.valueOf((value instanceof OrderStateFinished) ^ true);
    }
}
