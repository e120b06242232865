package app.navigation.actions;

import app.crypto.ResultKt;
import app.startup.StateReducer;
import app.state2.ActionContext;
import base.Unit;
import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;

/**
 * Reducer step that launches a StateReducer and returns right away, leaving the state unchanged.
 */
public final class ResultLoadCoroutine extends SuspendLambda implements SuspendFunction2 {
    public /* synthetic */ Object L$0;

    public ResultLoadCoroutine(int arity, Continuation2 $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((ResultLoadCoroutine) create((ActionContext) actionContext, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 $completion) {
        ResultLoadCoroutine it = new ResultLoadCoroutine(2, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // The work is launched rather than awaited, so any state change it makes lands after this
        // step has returned.
        $this$updateState.launch(new StateReducer($this$updateState, 25));
        
        return $this$updateState.state;
    }
}
