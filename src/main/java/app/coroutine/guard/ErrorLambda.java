/*
 * A two-argument suspend lambda with no effect: invoke casts its first argument to Throwable,
 * makes a new instance via create, runs invokeSuspend once with Unit and returns Unit.
 */
package app.coroutine.guard;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorLambda(2, completion);
    }

    @Override
    public final Object invoke(Object error, Object completion) {
        // The cast throws ClassCastException for anything that is not a Throwable; null passes the
        // cast.
        ErrorLambda lambda = (ErrorLambda) create((Throwable) error, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only for a failure result, which invoke never passes.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ErrorLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
