package app.orders;

import app.startup.StateCopier;
import app.result.ResultScreenPresenter;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Starts observing orders once; a running observeJob is left alone.
 */
public final class ObserveOrderSuspendAction extends gl.i_2 implements pl.n {
    public Object L$0;
    public final ResultScreenPresenter presenter;

    public ObserveOrderSuspendAction(ResultScreenPresenter resultScreenPresenter, el.c_2 continuation) {
        this.presenter = resultScreenPresenter;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        ObserveOrderSuspendAction observeOrderSuspendAction = new ObserveOrderSuspendAction(this.presenter, continuation);
        observeOrderSuspendAction.L$0 = obj;
        return observeOrderSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveOrderSuspendAction) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        Tagged state = $this$coroutine.state;
        Job job = ((OrdersViewModelState) state).observeJob;
        if (job == null || !job.isActive()) {
            Job observeJob = BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveOrderCoroutine(this.presenter, $this$coroutine, null));
            // The job is recorded through reduce rather than the returned value, which is the
            // unchanged state.
            $this$coroutine.reduce(new StateCopier(observeJob, 1));
            return state;
        }
        return state;
    }
}
