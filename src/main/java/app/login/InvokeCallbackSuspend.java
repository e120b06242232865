/*
 * Runs the function carried by a Callback action against the current state. invoke builds a fresh
 * instance bound to the ActionContext, and invokeSuspend applies the function once. Whatever that
 * function returns becomes the result of the action body.
 */
package app.login;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class InvokeCallbackSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    public InvokeCallbackSuspend(int $arity, Continuation $completion) {
        super($arity, $completion);
    }

    @Override
    public final Continuation create(Object $context_receiver_0, Continuation $completion) {
        InvokeCallbackSuspend $continuation2 = new InvokeCallbackSuspend(2, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((InvokeCallbackSuspend) create((ActionContext) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The action must be a Callback, or the cast throws ClassCastException. The state goes in
        // as the function's only argument and is not cast first.
        return ((Callback) $this$action.action).action.invoke($this$action.state);
    }
}
