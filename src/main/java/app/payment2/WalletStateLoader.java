/*
 * Coroutine step for the order details screen that launches WalletLoadCoroutine unless a job in
 * the navigate-to-error slot is still running. invokeSuspend reads that slot. When it is null or
 * inactive, the step starts the coroutine in the action context's scope and returns a copy of the
 * state with only that slot replaced. Otherwise it returns the state unchanged. OfferStateLoader
 * checks and fills the same slot, so whichever of the two starts first blocks the other until its
 * job ends.
 */
package app.payment2;

import app.state2.ActionContext;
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

public final class WalletStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final OrderDetailsViewModel deps;

    public WalletStateLoader(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        WalletStateLoader loader = new WalletStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WalletStateLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // The state must be an OrderDetailsViewModelState, and a context holding any other type
        // fails this cast.
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.getNavigateToErrorJob();
        // For example, if OfferStateLoader has just stored a running job here, this check fails
        // and no wallet load starts. Once that job completes or is cancelled, the next call
        // launches one.
        if (job == null || !job.isActive()) {
            // The returned Job is kept in state so later calls can see whether it is still active.
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletLoadCoroutine(actionContext, this.deps, null));
            // Stores the job in the shared slot; every other field is copied from the state.
            return orderDetailsViewModelState.copy(orderDetailsViewModelState.getOrderId(), orderDetailsViewModelState.getOrderDetails(), orderDetailsViewModelState.getScreenConfigs(), orderDetailsViewModelState.getDefaultCard(), orderDetailsViewModelState.getDefaultSbpCard(), orderDetailsViewModelState.getPaymentCard(), orderDetailsViewModelState.getSbpPaymentCard(), orderDetailsViewModelState.getPaymentAlfaCard(), orderDetailsViewModelState.getPaymentMethod(), orderDetailsViewModelState.getLoyaltyPointsOptionsAvailability(), orderDetailsViewModelState.getRequestLoyaltyOptionsAvailability(), orderDetailsViewModelState.getConfirmUseLoyaltyPoints(), orderDetailsViewModelState.getPurchaseOptionParam(), orderDetailsViewModelState.getPurchaseOptionDocumentsScreenData(), orderDetailsViewModelState.getLoadOrderJob(), orderDetailsViewModelState.getMakePaymentJob(), orderDetailsViewModelState.getPurchaseOptionJob(), orderDetailsViewModelState.getSetDefaultCardJob(), orderDetailsViewModelState.getCheckLoyaltyPointsOptionAvailabilityJob(), orderDetailsViewModelState.getCalcOrderDetailsViewActionsJob(), orderDetailsViewModelState.getStartupScreenController(), orderDetailsViewModelState.isFailInitializeFirstOrderDetailsActions(), deferred, orderDetailsViewModelState.getDownloadOrderDocumentJob(), orderDetailsViewModelState.getDownloadingOrderDocumentId(), orderDetailsViewModelState.getFailedOrderDocumentId());
        }
        // Returning the same object keeps the running job in place.
        return orderDetailsViewModelState;
    }
}
