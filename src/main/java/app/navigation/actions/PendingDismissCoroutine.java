package app.navigation.actions;

import app.crypto.ResultKt;
import app.resultscreen.SecondButton;
import app.state2.ActionContext;
import base.Unit;
import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;

/**
 * Reducer step that fires the auto-close button's action, if the current state has one, and hands
 * the state back unchanged.
 */
public final class PendingDismissCoroutine extends SuspendLambda implements SuspendFunction2 {
    public /* synthetic */ Object L$0;

    public PendingDismissCoroutine(int arity, Continuation2 $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((PendingDismissCoroutine) create((ActionContext) actionContext, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 $completion) {
        PendingDismissCoroutine it = new PendingDismissCoroutine(2, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$launchAction = (ActionContext) this.L$0;

        SecondButton button = ((ScreenUiState) $this$launchAction.state).autoCloseAndShowNextScreenButton;
        // A screen without an auto-close button does nothing here; the state still comes back
        // untouched.
        if (button != null) {
            button.action.invoke();
        }
        return $this$launchAction.state;
    }
}
