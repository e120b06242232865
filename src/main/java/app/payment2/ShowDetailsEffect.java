package app.payment2;

import app.crypto.ResultKt;
import app.startup.StateReducer;
import app.state2.ActionContext;
import base.Unit;
import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;

/**
 * Reducer step that launches a StateReducer with code 12 and returns the state unchanged.
 */
public final class ShowDetailsEffect extends SuspendLambda implements SuspendFunction2 {
    public Object context;

    public ShowDetailsEffect(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Arity 2 matches the (context, continuation) pair that invoke expects.
        ShowDetailsEffect shwoDiscountPreview = new ShowDetailsEffect(2, continuation2);
        shwoDiscountPreview.context = obj;
        return shwoDiscountPreview;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDetailsEffect) create((ActionContext) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The launch happens as a side effect; the returned state is always the same object that
        // came in.
        actionContext.launch(new StateReducer(actionContext, 12));
        return actionContext.state;
    }
}
