/*
 * Coroutine step that reports a payment-screen-lock analytics event and returns the current state
 * unchanged. invokeSuspend takes the analytics manager from the payment dependencies, wraps a new
 * parameter set in a PaymentScreenLockEvent and passes it to track. Nothing in state records that
 * the event was sent, so each invocation reports it again.
 */
package app.payment2;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import analytics.AnalyticsManager;
import app.cards.analytics.PaymentScreenLockEvent;
import app.di.PaymentDependencies;
import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PaymentScreenLocker extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final PaymentDependencies deps;

    public PaymentScreenLocker(PaymentDependencies locationTracker, Continuation continuation2) {
        super(2, continuation2);
        this.deps = locationTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        PaymentScreenLocker locker = new PaymentScreenLocker(this.deps, continuation2);
        locker.input = obj;
        return locker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentScreenLocker) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AnalyticsManager analyticsManager = this.deps.analyticsManager;
        // The event name and the remaining arguments are fixed literals, so every call sends the
        // same parameters whatever the state or action.
        PaymentScreenLockEvent event = new PaymentScreenLockEvent(new AnalyticsEventParameters("order_payment_screen_lock", 1, "", ""));
        analyticsManager.track(event);
        return actionContext.state;
    }
}
