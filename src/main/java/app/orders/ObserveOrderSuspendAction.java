/*
 * Action handler that starts the order-observing coroutine when none is active. It does not return
 * a modified state. Instead it hands the new job to the context through reduce with a StateCopier,
 * then returns the state it read before launching.
 */
package app.orders;

import app.startup.StateCopier;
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

public final class ObserveOrderSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    /**
     * Handed to ObserveOrderCoroutine along with the action context.
     */
    public final ResultScreenPresenter presenter;

    public ObserveOrderSuspendAction(ResultScreenPresenter resultScreenPresenter, Continuation continuation) {
        super(2, continuation);
        this.presenter = resultScreenPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObserveOrderSuspendAction observeOrderSuspendAction = new ObserveOrderSuspendAction(this.presenter, continuation);
        observeOrderSuspendAction.L$0 = obj;
        return observeOrderSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveOrderSuspendAction) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The state is read once at the start, and this same object is returned on both paths.
        Tagged state = $this$coroutine.state;
        Job job = ((OrdersViewModelState) state).observeJob;
        // A null or completed observeJob allows a new start, while an active job leaves everything
        // as it is.
        if (job == null || !job.isActive()) {
            // Launched in the action context, which also acts as the coroutine scope.
            Job observeJob = BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveOrderCoroutine(this.presenter, $this$coroutine, null));
            // The job travels through reduce rather than through the return value, which is why
            // the returned state is the pre-launch snapshot.
            $this$coroutine.reduce(new StateCopier(observeJob, 1));
            return state;
        }
        return state;
    }
}
