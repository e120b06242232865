/*
 * Reducer step that launches a ResultLambda built with the argument 18 through
 * ActionContextKt.launch, then returns the current state without waiting for it.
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

public final class ShowMessageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;

    public ShowMessageEffect(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        // Each instance made here is bound to one ActionContext through context; the arity 2
        // matches the two arguments of invoke.
        ShowMessageEffect showMesage = new ShowMessageEffect(2, continuation2);
        showMesage.context = obj;
        return showMesage;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ShowMessageEffect) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result handed in is rethrown here, before anything is launched.
        ResultKt.throwOnFailure(obj);
        ActionContextKt.launch(actionContext, new ResultLambda(18));
        return actionContext.state;
    }
}
