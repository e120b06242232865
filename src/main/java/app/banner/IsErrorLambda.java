/*
 * Suspend predicate over Resource values. Each call builds a fresh instance holding the argument
 * and answers true for anything that is not a Ready, without suspending.
 */
package app.banner;

import app.state2.Ready;

import app.state2.Resource;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class IsErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;

    public IsErrorLambda(final int $arity, final Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation create(final Object value, final Continuation<?> $completion) {
        final IsErrorLambda lambda = new IsErrorLambda(2, $completion);
        lambda.L$0 = value;
        return lambda;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // A new lambda per call keeps each argument in its own L$0. A first argument that is not a
        // Resource makes the cast throw ClassCastException.
        return ((IsErrorLambda) create((Resource) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final Resource resource = (Resource) this.L$0;
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If $result carries a failure, it is rethrown before the check runs.
        ResultKt.throwOnFailure($result);
        // A null resource also gives true, because instanceof is false for null.
        return !(resource instanceof Ready);
    }
}
