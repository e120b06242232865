/*
 * Takes an ActionContext, dispatches LocationReceiver.INSTANCE through it and returns the
 * context's state as read after that dispatch. invoke builds a fresh copy through create, stores
 * the context on it and then runs invokeSuspend, which completes without suspending.
 */
package app.startup;

import app.state2.ActionContext;
import app.payment2.LocationReceiver;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DispatchUnitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ActionContext given to create, and invokeSuspend casts it back, so storing any
     * other type here throws ClassCastException.
     */
    public Object result;

    /**
     * The arity comes from the caller, and create passes 2 to match the two arguments invoke
     * takes.
     */
    public DispatchUnitLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContext actionContext = (ActionContext) this.result;
        actionContext.dispatch(LocationReceiver.INSTANCE);
        return actionContext.state;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DispatchUnitLambda) create((ActionContext) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DispatchUnitLambda dispatchUnitLambda = new DispatchUnitLambda(2, continuation);
        dispatchUnitLambda.result = obj;
        return dispatchUnitLambda;
    }
}
