package app.coroutine.guard;

import base.Unit;

import app.crypto.ResultKt;

import continuations.Continuation2;

import coroutines.SuspendLambda;

import functions.SuspendFunction2;

import intrinsics.CoroutineSingletons;

/**
 * Two-argument suspend lambda taking an error value and a continuation; it ignores the error and
 * completes with Unit.
 */
public final class ErrorLambda extends SuspendLambda implements SuspendFunction2 {
    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ErrorLambda(2, completion);
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        // The first argument is cast to Throwable, so a non-Throwable value fails here with
        // ClassCastException.
        ErrorLambda lambda = (ErrorLambda) create((Throwable) error, (Continuation2) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in on resumption is rethrown; a success just yields Unit.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ErrorLambda(int arity, Continuation2 completion) {
        super(arity, completion);
    }
}
