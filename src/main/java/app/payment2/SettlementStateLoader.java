package app.payment2;

import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Resource;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Starts the loyalty points option check unless one is already running.
 */
public final class SettlementStateLoader extends gl.i_2 implements pl.n {

    public Object input;
    public final OrderDetailsViewModel deps;

    public SettlementStateLoader(OrderDetailsViewModel orderDetailsViewModel, el.c_2 continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        SettlementStateLoader loader = new SettlementStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettlementStateLoader) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;

        X7.a_2.N0(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.checkLoyaltyPointsOptionAvailabilityJob;
        // A running check is kept; a second dispatch returns the state untouched.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettlementLoadCoroutine(actionContext, this.deps, null));
            Resource.Companion companion = Resource.Companion;
            // Marks the check as Loading, records the options from ShowOptionsAction and stores
            // the job; the action must be that type or the cast fails.
            return OrderDetailsViewModelState.copy(orderDetailsViewModelState, null, null, null, null, null, null, null, null, Loading.INSTANCE, ((ShowOptionsAction) actionContext.action).options, false, null, null, null, null, null, null, deferred, null, false, null, null, null, null, 66845183);
        }
        return orderDetailsViewModelState;
    }
}
