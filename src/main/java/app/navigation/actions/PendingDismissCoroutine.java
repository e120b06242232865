/*
 * A suspend lambda over an ActionContext that runs the action of the screen state's auto-close
 * button, if one is set, and returns the state unchanged. Like the other lambdas here, invoke
 * creates a fresh copy through create, with the receiver in L$0, and runs it at once.
 */
package app.navigation.actions;

import app.resultscreen.SecondButton;
import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class PendingDismissCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;

    public PendingDismissCoroutine(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((PendingDismissCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        PendingDismissCoroutine it = new PendingDismissCoroutine(2, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$launchAction = (ActionContext) this.L$0;

        // Casting the state assumes a ScreenUiState. A null button means there is nothing to run,
        // so the state passes through with no side effects.
        SecondButton button = ((ScreenUiState) $this$launchAction.state).autoCloseAndShowNextScreenButton;
        if (button != null) {
            button.action.invoke();
        }
        return $this$launchAction.state;
    }
}
