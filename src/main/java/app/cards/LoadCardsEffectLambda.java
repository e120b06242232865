/*
 * Suspend lambda that, given an ActionContext, launches a StateReducer of kind 5 and then
 * dispatches a CreateCardsAction built from the cards already held in CardsListViewModelState.
 */
package app.cards;

import app.startup.StateReducer;

import app.state2.ActionContext;

import app.state2.Tagged;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class LoadCardsEffectLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public LoadCardsEffectLambda(int $arity, Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        LoadCardsEffectLambda continuation = new LoadCardsEffectLambda(2, completion);
        // Each create call yields a new frame holding its own ActionContext.
        continuation.state = state;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadCardsEffectLambda) create((ActionContext) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext context = (ActionContext) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        context.launch(new StateReducer(context, 5));
        // the state read before dispatching is the one returned
        Tagged currentState = context.state;
        // Casts the state to CardsListViewModelState, so any other state type throws
        // ClassCastException here.
        List cards = ((CardsListViewModelState) currentState).cards;
        // Dispatches the existing list as it is, so an empty list still produces a
        // CreateCardsAction rather than being skipped.
        context.dispatch(new CreateCardsAction(cards));
        return currentState;
    }
}
