/*
 * For an ActionContext, it creates a StateReducer with variant 2 bound to that context and starts
 * it through ctx.launch. It then returns the context's state, read after the launch. create copies
 * only the context, so each invoke runs a fresh instance.
 */
package app.discount;

import app.startup.StateReducer;
import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowDetailsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ShowDetailsCoroutine coroutine = new ShowDetailsCoroutine(2, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        ShowDetailsCoroutine coroutine = (ShowDetailsCoroutine) create((ActionContext) context, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        ActionContext ctx = (ActionContext) value;

        StateReducer stateReducer = new StateReducer(ctx, 2);
        ctx.launch(stateReducer);

        return ctx.state;
    }

    /**
     * Arity 2 matches the two invoke parameters: the context and the continuation.
     */
    public ShowDetailsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
