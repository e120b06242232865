package app.login;

import app.crypto.ResultKt;
import app.state2.ActionContext;
import basics.Unit;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.SuspendFunction2;

/**
 * Runs arbitrary state logic carried by a Callback action and returns whatever that function
 * produces as the new state.
 */
public final class InvokeCallbackSuspend extends SuspendLambda implements SuspendFunction2 {
    public Object input;

    public InvokeCallbackSuspend(int $arity, Continuation2 $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation2 create(Object $context_receiver_0, Continuation2 $completion) {
        InvokeCallbackSuspend $continuation2 = new InvokeCallbackSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((InvokeCallbackSuspend) create((ActionContext) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Fails with ClassCastException if the action is not a Callback. Any exception from the
        // function escapes to the caller.
        return ((Callback) $this$action.action).action.invoke($this$action.state);
    }
}
