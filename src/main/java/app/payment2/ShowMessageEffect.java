package app.payment2;

import app.crypto.ResultKt;
import app.state2.ActionContext;
import base.Unit;
import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import intrinsics.CoroutineSingletons;

/**
 * Reducer step that launches a ResultLambda with code 18 and returns the state unchanged.
 */
public final class ShowMessageEffect extends SuspendLambda implements SuspendFunction2 {
    public Object context;

    public ShowMessageEffect(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // Arity 2 matches the (context, continuation) pair that invoke expects.
        ShowMessageEffect showMesage = new ShowMessageEffect(2, continuation2);
        showMesage.context = obj;
        return showMesage;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ShowMessageEffect) create((ActionContext) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The launch happens as a side effect; the state is returned as is.
        actionContext.launch(new ResultLambda(18));
        return actionContext.state;
    }
}
