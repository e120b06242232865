/*
 * Action handler for opening order details. When the state's isValvotraSwitchOff flag is set, it
 * only logs a warning. Otherwise it launches OpenOrderDetailsCoroutine in the action context. In
 * both cases it returns the context's state without building a new one.
 */
package app.orders;

import app.result.ResultScreenPresenter;
import app.state2.ActionContext;

import timber.log.Timber;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OrderDetailsNavigationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final ResultScreenPresenter presenter;

    public OrderDetailsNavigationAction(ResultScreenPresenter resultScreenPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = resultScreenPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrderDetailsNavigationAction orderDetailsNavigationAction = new OrderDetailsNavigationAction(this.presenter, continuation);
        orderDetailsNavigationAction.L$0 = obj;
        return orderDetailsNavigationAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrderDetailsNavigationAction) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cast without a check, so the context's state must be an OrdersViewModelState.
        OrdersViewModelState state = (OrdersViewModelState) $this$coroutine.state;
        ResultScreenPresenter presenter = this.presenter;
        if (state.isValvotraSwitchOff()) {
            // The logged message reads "order details blocked: examplepay switch off", and no
            // coroutine starts.
            Timber.Forest.w("order details".concat(" blocked: examplepay switch off"));
        } else {
            // There is no active-job guard here, so each handled action launches its own
            // coroutine.
            BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenOrderDetailsCoroutine(presenter, $this$coroutine, null));
        }
        // State is read from the context again rather than from the local, so the caller gets the
        // context's current value.
        return $this$coroutine.state;
    }
}
