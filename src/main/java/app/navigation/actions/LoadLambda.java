/*
 * Wraps a suspending action that starts a StateReducer on an ActionContext and then returns that
 * context's state. invoke first builds a fresh copy through create, which stores the context as
 * receiver, and then runs invokeSuspend once without suspending.
 */
package app.navigation.actions;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.startup.StateReducer;
import app.state2.ActionContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create, and invokeSuspend casts it back to ActionContext, so it must hold one.
     */
    public Object receiver;

    public LoadLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadLambda) create((ActionContext) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The arity of 2 matches the two invoke parameters, the context and the continuation.
        LoadLambda lambda = new LoadLambda(2, completion);
        lambda.receiver = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionContext context = (ActionContext) receiver;
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any work is started.
        ResultKt.throwOnFailure(result);
        // The value 26 is passed as is, and the state below is read right after this launch call
        // returns.
        context.launch(new StateReducer(context, 26));
        return context.state;
    }
}
