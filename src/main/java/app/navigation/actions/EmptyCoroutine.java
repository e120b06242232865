/*
 * A suspend lambda over an ActionContext that returns the context's current state untouched. Each
 * invoke builds a fresh instance through create, stores the receiver in L$0 and runs invokeSuspend
 * at once with Unit.
 */
package app.navigation.actions;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class EmptyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;

    public EmptyCoroutine(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((EmptyCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        EmptyCoroutine it = new EmptyCoroutine(2, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda was resumed with a failure result; the Unit passed by invoke goes
        // straight through.
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;
        return $this$updateState.state;
    }
}
