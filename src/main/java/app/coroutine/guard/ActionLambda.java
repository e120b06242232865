/*
 * A one-argument suspend lambda that does no work: invoke builds a fresh instance from the given
 * Continuation through create, runs invokeSuspend once with Unit, and returns Unit without
 * suspending.
 */
package app.coroutine.guard;

import kotlin.Unit;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ActionLambda extends SuspendLambda implements Function1<Object, Object> {
    @Override
    public final Continuation create(Continuation completion) {
        return new ActionLambda(1, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        ActionLambda lambda = (ActionLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the passed result is a failure; the Unit that invoke passes never is, so
        // this path ends by returning Unit.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    public ActionLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
