/*
 * Sets the can't-login dialog's visibility from the boolean carried by a SetFlag action. It
 * returns the updated LoginViewModelState and leaves other fields to the helper.
 */
package app.login;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class UpdateStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    @Override
    public final Continuation create(Object $context_receiver_0, Continuation $completion) {
        UpdateStateSuspend $continuation2 = new UpdateStateSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((UpdateStateSuspend) create((ActionContext) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The action must be a SetFlag, or the cast fails. For example, SetFlag with value false
        // yields a state with the dialog hidden.
        return LoginPartsKt.withCantLoginDialogVisible((LoginViewModelState) $this$action.state, ((SetFlag) $this$action.action).value);
    }

    public UpdateStateSuspend(int $arity, Continuation $completion) {
        super($arity, $completion);
    }
}
