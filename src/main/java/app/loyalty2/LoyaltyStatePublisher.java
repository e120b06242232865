/*
 * Suspend reducer that reports an analytics button event and leaves the state unchanged. It casts
 * the action to ReportAnalyticsAction, passes its analytics action to the store handler's
 * logButtonEvent and returns the current state. It never suspends.
 */
package app.loyalty2;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.state2.ActionContext;

import app.dispatch.LocationTracker;
import kotlin.ResultKt;

public final class LoyaltyStatePublisher extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final LocationTracker store;

    public LoyaltyStatePublisher(LocationTracker store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        LoyaltyStatePublisher publisher = new LoyaltyStatePublisher(this.store, completion);
        publisher.state = state;
        return publisher;
    }

    @Override
    public final Object invoke(Object context, Object completion) {
        return ((LoyaltyStatePublisher) this.create((ActionContext) context, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext actionContext = (ActionContext) state;

        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        LocationTracker store = this.store;
        // Any other action type throws ClassCastException here, so this reducer must be bound only
        // to ReportAnalyticsAction.
        ReportAnalyticsAction action = (ReportAnalyticsAction) actionContext.action;
        store.handler.logButtonEvent(action.getAnalyticsAction());
        return actionContext.state;
    }
}
