package app.orders;

import app.result.ResultScreenPresenter;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Reloads payment unless a reload is already active.
 */
public final class ReloadPaymentSuspendAction extends gl.i_2 implements pl.n {
    public Object L$0;
    public final ResultScreenPresenter presenter;

    public ReloadPaymentSuspendAction(ResultScreenPresenter params, el.c_2 continuation) {
        this.presenter = params;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        ReloadPaymentSuspendAction reloadPaymentSuspendAction = new ReloadPaymentSuspendAction(this.presenter, continuation);
        reloadPaymentSuspendAction.L$0 = obj;
        return reloadPaymentSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadPaymentSuspendAction) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        Tagged state = $this$coroutine.state;
        Job job = ((OrdersViewModelState) state).reloadJob;
        if (job != null && job.isActive()) {
            return state;
        }
        Job reloadJob = BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadPaymentCoroutine(this.presenter, $this$coroutine, null));
        // Mask 3839 keeps all fields except reloadJob.
        return OrdersViewModelState.copy$default((OrdersViewModelState) state, null, null, null, null, null, null, false, reloadJob, null, false, null, 3839);
    }
}
