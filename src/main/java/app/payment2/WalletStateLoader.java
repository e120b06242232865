package app.payment2;

import app.state2.ActionContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Launches the wallet load, guarded by the navigate-to-error job slot.
 */
public final class WalletStateLoader extends gl.i_2 implements pl.n {

    public Object input;
    public final OrderDetailsViewModel deps;

    public WalletStateLoader(OrderDetailsViewModel orderDetailsViewModel, el.c_2 continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        WalletStateLoader loader = new WalletStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WalletStateLoader) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;

        X7.a_2.N0(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.navigateToErrorJob;
        // Shares this slot with OfferStateLoader; a running job from either blocks a new launch.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletLoadCoroutine(actionContext, this.deps, null));
            // Stores the job in the shared slot; the mask keeps every other field.
            return OrderDetailsViewModelState.copy(orderDetailsViewModelState, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, false, deferred, null, null, null, 62914559);
        }
        return orderDetailsViewModelState;
    }
}
