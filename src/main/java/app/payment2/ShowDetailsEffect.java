/*
 * Reducer step with no view model. create binds an ActionContext to a fresh instance, and invoke
 * runs it at once. invokeSuspend hands a PurchaseOptionDocumentsReducer, built on that same
 * context, to ActionContextKt.launch.
 */
package app.payment2;

import app.state2.ActionContext;
import app.state2.ActionContextKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Reducer step that launches the purchase option documents' state change and returns the state unchanged.
 */
public final class ShowDetailsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;

    /**
     * The arity goes straight to SuspendLambda; create always passes 2, the two arguments invoke
     * takes.
     */
    public ShowDetailsEffect(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        ShowDetailsEffect shwoDiscountPreview = new ShowDetailsEffect(2, continuation2);
        shwoDiscountPreview.context = obj;
        return shwoDiscountPreview;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ShowDetailsEffect) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContextKt.launch(actionContext, new PurchaseOptionDocumentsReducer(actionContext));
        // The launched work is not awaited; the value returned is the state as read before the
        // launch.
        return actionContext.state;
    }
}
