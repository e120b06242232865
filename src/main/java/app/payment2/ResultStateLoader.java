/*
 * Coroutine step for the order details screen that launches a payment-method submission unless one
 * is already running. invokeSuspend reads the set-default-card job from state. If that job is null
 * or inactive, it launches submitPaymentMethod with the context and the view model and returns a
 * copy of the state holding the new job. Otherwise it returns the state as read.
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

public final class ResultStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final OrderDetailsViewModel deps;

    public ResultStateLoader(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ResultStateLoader loader = new ResultStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultStateLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // The cast fails with ClassCastException if this step is bound to a context whose state is
        // another type.
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.getSetDefaultCardJob();
        // This check allows one submission through this slot at a time: a second action while the
        // job is active is dropped, not queued.
        if (job == null || !job.isActive()) {
            // The lambda ignores its scope argument and passes the action context itself to the
            // submission function.
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PaymentMethodSubmitCoroutineKt.submitPaymentMethod(actionContext, this.deps, continuation));
            // Stores the new job in the set-default-card slot; every other field is kept.
            OrderDetailsViewModelState s = orderDetailsViewModelState;
            return s.copy(s.getOrderId(), s.getOrderDetails(), s.getScreenConfigs(), s.getDefaultCard(), s.getDefaultSbpCard(), s.getPaymentCard(), s.getSbpPaymentCard(), s.getPaymentAlfaCard(), s.getPaymentMethod(), s.getLoyaltyPointsOptionsAvailability(), s.getRequestLoyaltyOptionsAvailability(), s.getConfirmUseLoyaltyPoints(), s.getPurchaseOptionParam(), s.getPurchaseOptionDocumentsScreenData(), s.getLoadOrderJob(), s.getMakePaymentJob(), s.getPurchaseOptionJob(), deferred, s.getCheckLoyaltyPointsOptionAvailabilityJob(), s.getCalcOrderDetailsViewActionsJob(), s.getStartupScreenController(), s.isFailInitializeFirstOrderDetailsActions(), s.getNavigateToErrorJob(), s.getDownloadOrderDocumentJob(), s.getDownloadingOrderDocumentId(), s.getFailedOrderDocumentId());
        }
        // No copy is made here, so the active job and all other fields stay as they were.
        return orderDetailsViewModelState;
    }
}
