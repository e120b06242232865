/*
 * Suspend lambda that logs an analytics event for the add-card flow and leaves state as it is. It
 * builds the event from the AddCardDependencies it captured, logs it through that object's
 * analytics field cast to AnalyticsManager, and returns the ActionContext's current state.
 */
package app.cards;

import A6.AddCardDependencies;

import analytics.AnalyticsManager;

import app.cards.analytics.CardEventTypes;

import app.state2.ActionContext;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class PublishEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final AddCardDependencies store;

    public PublishEventLambda(AddCardDependencies addCardStoreImpl, Continuation $completion) {
        super(2, $completion);
        this.store = addCardStoreImpl;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        // The store carries over into every new frame, while the ActionContext comes from each
        // call.
        PublishEventLambda continuation = new PublishEventLambda(store, completion);
        continuation.state = state;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PublishEventLambda) create((ActionContext) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext context = (ActionContext) state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        AddCardDependencies addCardStoreImpl = store;
        CardEventTypes event = AddCardDependencies.buildEvent(addCardStoreImpl);
        ((AnalyticsManager) addCardStoreImpl.analytics).logEvent(event);
        // Returning the current state object means this step causes no state change.
        return context.state;
    }
}
