/*
 * Action handler that starts a refresh unless one is already running. On a start it launches
 * RefreshOrderCoroutine in the action context and registers RefreshJobDone for the job's
 * completion. It then returns a state copy with orders set to OrdersLoading and the new job in the
 * refreshing slot, with every other field carried over.
 */
package app.orders;

import app.state2.Action;
import app.order.OrdersLoading;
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

public final class RefreshOrderSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Handed to RefreshOrderCoroutine along with the context.
     */
    public final ResultScreenPresenter presenter;

    public RefreshOrderSuspendAction(ResultScreenPresenter resultScreenPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = resultScreenPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RefreshOrderSuspendAction refreshOrderSuspendAction = new RefreshOrderSuspendAction(this.presenter, continuation);
        refreshOrderSuspendAction.L$0 = obj;
        return refreshOrderSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshOrderSuspendAction) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged state = $this$coroutine.state;
        Job job = ((OrdersViewModelState) state).getRefreshingJob();
        // An active refreshingJob makes the action a no-op, so overlapping refresh requests
        // collapse into one running job.
        if (job != null && job.isActive()) {
            return state;
        }
        Job deferred = BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshOrderCoroutine(this.presenter, $this$coroutine, null));
        // The handler is attached right after launch, so it runs when the job completes, whether
        // normally, by failure or by cancellation.
        deferred.invokeOnCompletion(new RefreshJobDone($this$coroutine));
        OrdersViewModelState ordersState = (OrdersViewModelState) state;
        PerformanceTracer action = (PerformanceTracer) $this$coroutine.action;
        // The returned state shows OrdersLoading as soon as this action is handled, and the new
        // job replaces the refreshing argument.
        return ordersState.copy(ordersState.getClientInfo(), OrdersLoading.INSTANCE, ordersState.getOrdersUiResolver(), ordersState.getMainHeader(), ordersState.getErrorJob(), deferred, ordersState.getUiConfigJob(), ordersState.getNoCards(), ordersState.getCheckCardsJob(), ordersState.getCheckUnreadJob(), ordersState.isValvotraSwitchOff(), ordersState.getGetClientInfoJob());
    }
}
