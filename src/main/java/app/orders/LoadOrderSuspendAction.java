package app.orders;

import app.result.ResultScreenPresenter;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Starts the order load unless one is already running.
 */
public final class LoadOrderSuspendAction extends gl.i_2 implements pl.n {
    public Object L$0;
    public final ResultScreenPresenter presenter;

    public LoadOrderSuspendAction(ResultScreenPresenter resultScreenPresenter, el.c_2 continuation) {
        this.presenter = resultScreenPresenter;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        LoadOrderSuspendAction loadOrderSuspendAction = new LoadOrderSuspendAction(this.presenter, continuation);
        loadOrderSuspendAction.L$0 = obj;
        return loadOrderSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadOrderSuspendAction) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        Tagged state = $this$coroutine.state;
        Job job = ((OrdersViewModelState) state).loadJob;
        // An active loadJob makes this a no-op, so repeated calls never start two loads.
        if (job != null && job.isActive()) {
            return state;
        }
        Job loadJob = BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadOrderCoroutine(this.presenter, $this$coroutine, null));
        // Stores the new job in the state copy; the mask 4031 keeps every other field as it was.
        return OrdersViewModelState.copy$default((OrdersViewModelState) state, null, null, null, null, null, loadJob, false, null, null, false, null, 4031);
    }
}
