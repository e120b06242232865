package app.navigation.actions;

import app.crypto.ResultKt;
import app.state2.ActionContext;
import base.Unit;
import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;

/**
 * A no-op reducer step that returns the current state unchanged.
 */
public final class EmptyCoroutine extends SuspendLambda implements SuspendFunction2 {
    public /* synthetic */ Object L$0;

    public EmptyCoroutine(int arity, Continuation2 $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((EmptyCoroutine) create((ActionContext) actionContext, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 $completion) {
        EmptyCoroutine it = new EmptyCoroutine(2, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;
        // Used where an action needs no state change; the state is returned as is.
        return $this$updateState.state;
    }
}
