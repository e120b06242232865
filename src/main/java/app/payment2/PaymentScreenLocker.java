package app.payment2;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import analytics.AnalyticsManager;
import app.cards.analytics.PaymentScreenLockEvent;
import app.dispatch.LocationTracker;
import app.state2.ActionContext;

/**
 * Sends the payment-screen lock analytics event and leaves the state unchanged.
 */
public final class PaymentScreenLocker extends gl.i_2 implements pl.n {

    public Object input;
    public final LocationTracker deps;

    public PaymentScreenLocker(LocationTracker locationTracker, el.c_2 continuation2) {
        super(2, continuation2);
        this.deps = locationTracker;
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        PaymentScreenLocker locker = new PaymentScreenLocker(this.deps, continuation2);
        locker.input = obj;
        return locker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PaymentScreenLocker) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        AnalyticsManager analyticsManager = (AnalyticsManager) this.deps.analyticsManager;
        // The event name is a fixed string; analytics dashboards match it, so renaming splits the
        // data.
        PaymentScreenLockEvent event = new PaymentScreenLockEvent(new AnalyticsEventParameters("order_payment_screen_lock", null, 6));
        analyticsManager.track(event);
        // Only a side effect: the returned state is the incoming one.
        return actionContext.state;
    }
}
