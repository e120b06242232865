/*
 * Suspend lambda run with an ActionContext that delegates to ShowDeleteDialogReducer and returns
 * that reducer's result as the new state.
 */
package app.cards;


import app.state2.ActionContext;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ShowDialogLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public ShowDialogLambda(int $arity, Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        // Each create call makes a fresh instance holding its own ActionContext.
        ShowDialogLambda continuation = new ShowDialogLambda(2, completion);
        continuation.state = state;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new frame and runs it at once with Unit as the resume value.
        return ((ShowDialogLambda) create((ActionContext) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext context = (ActionContext) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume value before any state work happens.
        ResultKt.throwOnFailure($result);
        // The confirmation of the action's card opens (kind 7 of the merged StateReducer).
        return new ShowDeleteDialogReducer().invoke(context);
    }
}
