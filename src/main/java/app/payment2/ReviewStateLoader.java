/*
 * Coroutine step for the order details screen that starts loading the order details unless a load
 * is in progress. invokeSuspend reads the load-order job from state. When that job is null or
 * inactive, it launches loadOrderDetails with the view model and the context and returns a copy
 * holding the new job. When a load is active, it returns the state unchanged, so repeated requests
 * do not restart or duplicate the load.
 */
package app.payment2;

import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Resource;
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

public final class ReviewStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final OrderDetailsViewModel deps;

    public ReviewStateLoader(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ReviewStateLoader loader = new ReviewStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReviewStateLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.getLoadOrderJob();
        // A completed load leaves an inactive job here, so a later action reloads. For example, a
        // second request during the first load is ignored and keeps the existing details resource.
        if (job == null || !job.isActive()) {
            // The launched lambda ignores its scope argument and hands the action context itself
            // to the loader.
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadOrderDetailsContinuationKt.loadOrderDetails(this.deps, actionContext, (Continuation) continuation));
            Resource.Companion companion = Resource.Companion;
            // Sets the resource to Loading and stores the new job; the other fields are kept.
            OrderDetailsViewModelState s = orderDetailsViewModelState;
            return s.copy(s.getOrderId(), Loading.INSTANCE, s.getScreenConfigs(), s.getDefaultCard(), s.getDefaultSbpCard(), s.getPaymentCard(), s.getSbpPaymentCard(), s.getPaymentAlfaCard(), s.getPaymentMethod(), s.getLoyaltyPointsOptionsAvailability(), s.getRequestLoyaltyOptionsAvailability(), s.getConfirmUseLoyaltyPoints(), s.getPurchaseOptionParam(), s.getPurchaseOptionDocumentsScreenData(), deferred, s.getMakePaymentJob(), s.getPurchaseOptionJob(), s.getSetDefaultCardJob(), s.getCheckLoyaltyPointsOptionAvailabilityJob(), s.getCalcOrderDetailsViewActionsJob(), s.getStartupScreenController(), s.isFailInitializeFirstOrderDetailsActions(), s.getNavigateToErrorJob(), s.getDownloadOrderDocumentJob(), s.getDownloadingOrderDocumentId(), s.getFailedOrderDocumentId());
        }
        // On this path the existing resource is not switched to Loading, since no new load was
        // started.
        return orderDetailsViewModelState;
    }
}
