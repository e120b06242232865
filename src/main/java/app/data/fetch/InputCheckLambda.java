/*
 * Suspend predicate over Resource values that returns true for anything not a Ready and completes
 * in one step without suspending.
 */
package app.data.fetch;

import app.state2.Ready;

import app.state2.Resource;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class InputCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object L$0;

    public InputCheckLambda(final int $arity, final Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        final InputCheckLambda lambda = new InputCheckLambda(2, $completion);
        lambda.L$0 = value;
        return lambda;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Each invocation wraps p1 in a newly created lambda, so one call's value cannot reach
        // another; p1 must be a Resource or the cast throws.
        return ((InputCheckLambda) create((Resource) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final Resource resource = (Resource) this.L$0;
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed $result is rethrown here, before the Ready test.
        ResultKt.throwOnFailure($result);
        // For null, instanceof is false, so the answer is true.
        return !(resource instanceof Ready);
    }
}
