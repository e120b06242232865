package app.payment2;

import app.state2.ActionContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Starts payment method submission unless the set-default-card job is still running.
 */
public final class ResultStateLoader extends gl.i_2 implements pl.n {

    public Object input;
    public final OrderDetailsViewModel deps;

    public ResultStateLoader(OrderDetailsViewModel orderDetailsViewModel, el.c_2 continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        ResultStateLoader loader = new ResultStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultStateLoader) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;

        X7.a_2.N0(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.setDefaultCardJob;
        // Guard against double submission: only a missing or finished job is replaced.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaymentMethodSubmitCoroutine(actionContext, this.deps, null));
            // Stores the new job in the set-default-card slot; the mask keeps every other field.
            return OrderDetailsViewModelState.copy(orderDetailsViewModelState, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, deferred, null, null, false, null, null, null, null, 66977791);
        }
        return orderDetailsViewModelState;
    }
}
