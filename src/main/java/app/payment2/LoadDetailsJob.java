/*
 * Coroutine body that CheckCardLimit launches and stores as the navigate-to-error job. It keeps
 * the view model and the ActionContext it was built for. create copies both into a fresh instance
 * and ignores the scope argument, so the launched copy reads the same context. invoke builds that
 * copy and runs its invokeSuspend directly.
 */
package app.payment2;

import app.state2.Action;
import app.state2.ActionContext;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class LoadDetailsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderDetailsViewModel this$0;
    /**
     * The ActionContext captured at launch; invokeSuspend reads the dispatched action from it.
     */
    public final ActionContext $actionContext;

    public LoadDetailsJob(ActionContext actionContext, OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = orderDetailsViewModel;
        this.$actionContext = actionContext;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        OrderDetailsViewModel orderDetailsViewModel = this.this$0;
        return new LoadDetailsJob(this.$actionContext, orderDetailsViewModel, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        ((LoadDetailsJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        // invokeSuspend never returns normally
        throw null;
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before the action is read.
        ResultKt.throwOnFailure(obj);
        Action action = this.$actionContext.action;
        throw new ClassCastException();
    }
}
