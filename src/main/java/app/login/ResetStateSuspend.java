package app.login;

import app.crypto.ResultKt;
import app.state2.ActionContext;
import basics.Unit;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.SuspendFunction2;

/**
 * Resets part of the login state. It differs from the other copy-based handlers only in the mask
 * it passes.
 */
public final class ResetStateSuspend extends SuspendLambda implements SuspendFunction2 {
    public Object input;

    public ResetStateSuspend(int $arity, Continuation2 $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation2 create(Object $context_receiver_0, Continuation2 $completion) {
        // Each invocation must get its own instance because the receiver is stored in a field.
        ResetStateSuspend $continuation2 = new ResetStateSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ResetStateSuspend) create((ActionContext) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // This mask is not the same as in the other handlers. Check which fields it keeps before
        // reusing the argument list.
        return LoginViewModelState.copy((LoginViewModelState) $this$action.state, null, null, null, null, null, null, false, null, null, null, null, false, false, null, null, 65535);
    }
}
