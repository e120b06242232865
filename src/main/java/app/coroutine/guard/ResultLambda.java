/*
 * Another one-argument suspend lambda without effect: each invoke creates a new instance bound to
 * the given Continuation, calls invokeSuspend with Unit directly rather than through resumption,
 * and returns Unit.
 */
package app.coroutine.guard;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ResultLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation completion) {
        return new ResultLambda(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ResultLambda lambda = (ResultLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if handed a failed Result; otherwise the body completes immediately with
        // Unit and never reports suspension.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ResultLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
