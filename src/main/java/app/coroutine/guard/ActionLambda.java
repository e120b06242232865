package app.coroutine.guard;

import base.Unit;

import app.crypto.ResultKt;

import continuations.Continuation2;

import coroutines.SuspendLambda;

import functions.Function1;

import intrinsics.CoroutineSingletons;

/**
 * Suspend lambda of arity 1 with no body beyond completion: it rethrows a failed resumption
 * result, otherwise returns Unit.
 */
public final class ActionLambda extends SuspendLambda implements Function1 {
    @Override
    public final Continuation2 create(Continuation2 completion) {
        return new ActionLambda(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        // A fresh instance per invoke keeps calls independent of each other.
        ActionLambda lambda = (ActionLambda) create((Continuation2) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ActionLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }
}
