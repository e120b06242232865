/*
 * Action handler that starts ReloadPaymentCoroutine unless the job held in the state's check-cards
 * slot is active. It returns a copy of the state with the new job stored in that same slot, so the
 * next call sees the job and skips.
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

public final class ReloadPaymentSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Handed to ReloadPaymentCoroutine together with the context.
     */
    public final ResultScreenPresenter presenter;

    public ReloadPaymentSuspendAction(ResultScreenPresenter params, Continuation continuation) {
        super(2, continuation);
        this.presenter = params;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReloadPaymentSuspendAction reloadPaymentSuspendAction = new ReloadPaymentSuspendAction(this.presenter, continuation);
        reloadPaymentSuspendAction.L$0 = obj;
        return reloadPaymentSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadPaymentSuspendAction) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged state = $this$coroutine.state;
        Job job = ((OrdersViewModelState) state).getCheckCardsJob();
        // A null or completed job lets a new reload start, while an active one returns the state
        // untouched.
        if (job != null && job.isActive()) {
            return state;
        }
        // Launched in the action context, which is also the coroutine scope.
        Job reloadJob = BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadPaymentCoroutine(this.presenter, $this$coroutine, null));
        // Only the check-cards argument differs from the current state.
        return ((OrdersViewModelState) state).copy(((OrdersViewModelState) state).getClientInfo(), ((OrdersViewModelState) state).getOrdersState(), ((OrdersViewModelState) state).getOrdersUiResolver(), ((OrdersViewModelState) state).getMainHeader(), ((OrdersViewModelState) state).getErrorJob(), ((OrdersViewModelState) state).getRefreshingJob(), ((OrdersViewModelState) state).getUiConfigJob(), ((OrdersViewModelState) state).getNoCards(), reloadJob, ((OrdersViewModelState) state).getCheckUnreadJob(), ((OrdersViewModelState) state).isValvotraSwitchOff(), ((OrdersViewModelState) state).getGetClientInfoJob());
    }
}
