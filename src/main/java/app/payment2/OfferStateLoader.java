package app.payment2;

import app.state2.ActionContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Launches the offer load, reusing the navigate-to-error job slot as its guard.
 */
public final class OfferStateLoader extends gl.i_2 implements pl.n {

    public Object input;
    public final OrderDetailsViewModel deps;

    public OfferStateLoader(OrderDetailsViewModel orderDetailsViewModel, el.c_2 continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        OfferStateLoader loader = new OfferStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OfferStateLoader) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;

        X7.a_2.N0(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.navigateToErrorJob;
        // Shares its guard with WalletStateLoader, so only one of the two can run at a time.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OfferLoadCoroutine(actionContext, this.deps, null));
            // Stores the job in the navigate-to-error slot; the mask keeps every other field.
            return OrderDetailsViewModelState.copy(orderDetailsViewModelState, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, false, deferred, null, null, null, 62914559);
        }
        return orderDetailsViewModelState;
    }
}
