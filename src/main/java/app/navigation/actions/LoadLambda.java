package app.navigation.actions;

import core.Unit;
import app.coroutines.internal.SuspendLambda;
import app.crypto.ResultKt;
import app.startup.StateReducer;
import app.state2.ActionContext;
import continuation.Continuation2;
import intrinsics.CoroutineSingletons;
import functions.SuspendFunction2;

/**
 * Suspend lambda over an ActionContext receiver. Nothing in its body suspends, so each run
 * completes within a single invokeSuspend call.
 */
public final class LoadLambda extends SuspendLambda implements SuspendFunction2 {
    public Object receiver;

    public LoadLambda(int i, Continuation2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadLambda) create((ActionContext) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // A fresh instance per start is needed because receiver holds per-call state; 2 is the
        // arity passed to the base.
        LoadLambda lambda = new LoadLambda(2, completion);
        lambda.receiver = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionContext context = (ActionContext) receiver;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any reducer is launched.
        ResultKt.throwIfFailure(result);
        context.launch(new StateReducer(context, 26));
        // Returns context.state as read right after launching the reducer.
        return context.state;
    }
}
