package app.login;

import app.crypto.ResultKt;
import app.state2.ActionContext;
import basics.Unit;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.SuspendFunction2;

/**
 * Sets one flag to true and clears the other fields chosen by the mask.
 */
public final class ClearFlagsSuspend extends SuspendLambda implements SuspendFunction2 {
    public Object input;

    public ClearFlagsSuspend(int $arity, Continuation2 $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation2 create(Object $context_receiver_0, Continuation2 $completion) {
        ClearFlagsSuspend $continuation2 = new ClearFlagsSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ClearFlagsSuspend) create((ActionContext) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The mask decides which arguments take effect. Changing the true or false arguments
        // without the mask may have no effect.
        return LoginViewModelState.copy((LoginViewModelState) $this$action.state, null, null, null, null, null, null, false, null, null, null, null, true, false, null, null, 122879);
    }
}
