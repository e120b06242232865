package app.login;

import app.crypto.ResultKt;
import app.state2.ActionContext;
import basics.Unit;
import continuations.Continuation2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import functions.SuspendFunction2;

/**
 * Handles a SetFlag action by writing its value into one field of the login state and leaving the
 * rest alone. It runs to completion without suspending.
 */
public final class UpdateStateSuspend extends SuspendLambda implements SuspendFunction2 {
    public Object input;

    @Override
    public final Continuation2 create(Object $context_receiver_0, Continuation2 $completion) {
        // Each call gets a fresh instance, so one action's receiver never leaks into another run.
        UpdateStateSuspend $continuation2 = new UpdateStateSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((UpdateStateSuspend) create((ActionContext) receiver, (Continuation2) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The final int is the copy mask that chooses which arguments replace state fields. Change
        // it together with the argument you pass.
        return LoginViewModelState.copy((LoginViewModelState) $this$action.state, null, null, null, null, null, null, false, null, null, null, null, false, ((SetFlag) $this$action.action).value, null, null, 114687);
    }

    public UpdateStateSuspend(int $arity, Continuation2 $completion) {
        super($arity, $completion);
    }
}
