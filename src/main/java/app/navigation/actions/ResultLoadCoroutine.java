/*
 * A suspend lambda over an ActionContext that launches a StateReducer on that context and returns
 * the current state unchanged.
 */
package app.navigation.actions;

import app.startup.StateReducer;
import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ResultLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;

    public ResultLoadCoroutine(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((ResultLoadCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        ResultLoadCoroutine it = new ResultLoadCoroutine(2, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The receiver set by create; invoke always stores the ActionContext here before running.
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // The reducer is given this same context, so it acts on this screen's state.
        $this$updateState.launch(new StateReducer($this$updateState, 25));
        
        return $this$updateState.state;
    }
}
