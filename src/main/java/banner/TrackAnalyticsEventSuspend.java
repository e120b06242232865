/*
 * Suspend lambda that takes an ActionContext whose state is a BannersViewModelState. It asks the
 * navigator's MultiServiceAdapter to build an AnalyticsEvent from the screen id and full state,
 * sends it through the navigator's analytics sender, and returns the state unchanged. Each run
 * works on a fresh instance made by create.
 */
package banner;

import kotlin.ResultKt;
import app.state2.ActionContext;
import com.valvotra.bnpl.analytics.AnalyticsEvent;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class TrackAnalyticsEventSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final OrderDetailsNavigator orderDetailsNavigator;

    public TrackAnalyticsEventSuspend(OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.orderDetailsNavigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TrackAnalyticsEventSuspend trackAnalyticsEventSuspend = new TrackAnalyticsEventSuspend(this.orderDetailsNavigator, continuation);
        trackAnalyticsEventSuspend.value = value;
        return trackAnalyticsEventSuspend;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // Casts context to ActionContext; any other argument type throws ClassCastException.
        return ((TrackAnalyticsEventSuspend) create((ActionContext) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ActionContext actionContext = (ActionContext) this.value;
        OrderDetailsNavigator orderDetailsNavigator = this.orderDetailsNavigator;
        // The state must be a BannersViewModelState, or this cast throws ClassCastException.
        AnalyticsEvent createEvent = orderDetailsNavigator.navigator.createEvent(((BannersViewModelState) actionContext.state).screenId, actionContext.state);
        orderDetailsNavigator.analytics.send(createEvent);
        // Returns the same state object, so sending analytics never changes the state.
        return actionContext.state;
    }
}
