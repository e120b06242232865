/*
 * Sends one analytics event built from the delete-card dependencies and leaves the state as it is.
 * create stores the ActionContext in L$0 on a fresh instance, invoke runs that instance at once,
 * and invokeSuspend reads the context back. The body never suspends.
 */
package app.cards2;

import app.state2.ActionContext;

import app.cards.analytics.AnalyticsEvent;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CardSaveSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final DeleteCardDependencies $repository;

    public CardSaveSuspend(DeleteCardDependencies deleteCardDependencies, Continuation continuation) {
        super(2, continuation);
        this.$repository = deleteCardDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CardSaveSuspend cardSaveSuspend = new CardSaveSuspend(this.$repository, continuation);
        cardSaveSuspend.L$0 = obj;
        return cardSaveSuspend;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((CardSaveSuspend) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any event is built or sent.
        ResultKt.throwOnFailure(obj);
        DeleteCardDependencies deleteCardDeps = this.$repository;
        AnalyticsEvent eventCreator = DeleteCardDependencies.buildAnalyticsEvent(deleteCardDeps);
        deleteCardDeps.analyticsManager.send(eventCreator);
        // Returning the unchanged state makes this an action that only has a side effect.
        return actionContext.state;
    }
}
