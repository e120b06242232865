/*
 * Suspend lambda that, run against an ActionContext, returns that context's current state
 * unchanged. invoke binds a fresh copy to the context and runs its body at once.
 */
package app.card.flow;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CardFlowPassThrough extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;

    public CardFlowPassThrough(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies always get arity 2, whatever arity this instance was built with.
        CardFlowPassThrough lambda = new CardFlowPassThrough(2, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CardFlowPassThrough) create((ActionContext) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionContext context = (ActionContext) scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the state is read.
        ResultKt.throwOnFailure(result);
        return context.state;
    }
}
