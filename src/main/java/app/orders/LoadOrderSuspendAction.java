/*
 * Action handler that starts the order-loading coroutine unless one is already running. It reads
 * OrdersViewModelState from the ActionContext and returns it unchanged when loadJob is active.
 * Otherwise it launches LoadOrderCoroutine in the context's scope and returns a copy of the state
 * that carries the new job.
 */
package app.orders;

import app.result.ResultScreenPresenter;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadOrderSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Handed to LoadOrderCoroutine together with the action context.
     */
    public final ResultScreenPresenter presenter;

    public LoadOrderSuspendAction(ResultScreenPresenter resultScreenPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = resultScreenPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadOrderSuspendAction loadOrderSuspendAction = new LoadOrderSuspendAction(this.presenter, continuation);
        loadOrderSuspendAction.L$0 = obj;
        return loadOrderSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value handed to invokeSuspend is Unit, so only the context stored by create drives
        // the result.
        return ((LoadOrderSuspendAction) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The context also serves as the CoroutineScope for launch, so the new job becomes a child
        // of that scope.
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged state = $this$coroutine.state;
        Job job = ((OrdersViewModelState) state).loadJob;
        // Guards against duplicate loads. A null or finished loadJob lets a new load start, while
        // an active one turns the call into a no-op.
        if (job != null && job.isActive()) {
            return state;
        }
        Job loadJob = BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadOrderCoroutine(this.presenter, $this$coroutine, null));
        // Every argument except the new job is read back from the current state.
        return ((OrdersViewModelState) state).copy(((OrdersViewModelState) state).getClientInfo(), ((OrdersViewModelState) state).getOrdersState(), ((OrdersViewModelState) state).getOrdersUiResolver(), ((OrdersViewModelState) state).getMainHeader(), ((OrdersViewModelState) state).getErrorJob(), ((OrdersViewModelState) state).getRefreshingJob(), loadJob, ((OrdersViewModelState) state).getNoCards(), ((OrdersViewModelState) state).getCheckCardsJob(), ((OrdersViewModelState) state).getCheckUnreadJob(), ((OrdersViewModelState) state).isValvotraSwitchOff(), ((OrdersViewModelState) state).getGetClientInfoJob());
    }
}
