/*
 * Suspend lambda that takes an ActionContext whose state is a BannersViewModelState and whose
 * action is a SendAnalyticsActionEvent. It builds an AnalyticsEvent from the screen id and state,
 * converts the action's analyticsAction and payload into AnalyticsEventParams through the same
 * MultiServiceAdapter, and sends both together. The state is returned unchanged, and each run
 * works on a fresh instance made by create.
 */
package banner;

import analytics.AnalyticsEventParams;
import kotlin.ResultKt;
import app.presentation.MultiServiceAdapter;
import app.state2.ActionContext;
import com.valvotra.bnpl.analytics.AnalyticsEvent;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class TrackAnalyticsEventWithParamsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public final OrderDetailsNavigator orderDetailsNavigator;

    public TrackAnalyticsEventWithParamsSuspend(OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.orderDetailsNavigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per run keeps each ActionContext in its own value field.
        TrackAnalyticsEventWithParamsSuspend trackAnalyticsEventWithParamsSuspend = new TrackAnalyticsEventWithParamsSuspend(this.orderDetailsNavigator, continuation);
        trackAnalyticsEventWithParamsSuspend.value = value;
        return trackAnalyticsEventWithParamsSuspend;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // Casts context to ActionContext; any other argument type throws ClassCastException.
        return ((TrackAnalyticsEventWithParamsSuspend) create((ActionContext) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ActionContext actionContext = (ActionContext) this.value;
        OrderDetailsNavigator orderDetailsNavigator = this.orderDetailsNavigator;
        MultiServiceAdapter multiServiceAdapter = orderDetailsNavigator.navigator;
        // The event is built before the action is cast, so a wrong action type fails only after
        // this call.
        AnalyticsEvent createEvent = multiServiceAdapter.createEvent(((BannersViewModelState) actionContext.state).screenId, actionContext.state);
        // The action must be a SendAnalyticsActionEvent, or this cast throws ClassCastException
        // and nothing is sent.
        SendAnalyticsActionEvent actionEvent = (SendAnalyticsActionEvent) actionContext.action;
        AnalyticsEventParams analyticsEventParams = multiServiceAdapter.toAnalyticsEventParams(actionEvent.analyticsAction, actionEvent.payload);
        orderDetailsNavigator.analytics.sendWithParams(createEvent, analyticsEventParams);
        // Returns the same state object; only the analytics send has an effect.
        return actionContext.state;
    }
}
