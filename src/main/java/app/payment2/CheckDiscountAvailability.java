/*
 * Reducer step that launches the full order info load, guarded by two checks. The state's
 * calcOrderDetailsViewActionsJob must be null or inactive, and the order details must be a Ready
 * resource. Only when both hold does it return a state copy whose calcOrderDetailsViewActionsJob
 * is the newly launched Job, with all other fields copied from the current state. In every other
 * case the state comes back untouched. create binds the ActionContext, and invoke runs the step at
 * once without suspending.
 */
package app.payment2;

import app.state2.ActionContext;
import app.state2.Ready;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CheckDiscountAvailability extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * The view model passed to each LoadFullOrderInfoAction this step creates.
     */
    public final OrderDetailsViewModel this$0;

    public CheckDiscountAvailability(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = orderDetailsViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        CheckDiscountAvailability check = new CheckDiscountAvailability(this.this$0, continuation2);
        check.context = obj;
        return check;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((CheckDiscountAvailability) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job calcOrderDetailsViewActionsJob = orderDetailsViewModelState.getCalcOrderDetailsViewActionsJob();
        // A running job blocks a second launch, so repeated dispatches while the calculation is in
        // progress do nothing.
        if (calcOrderDetailsViewActionsJob == null || !calcOrderDetailsViewActionsJob.isActive()) {
            // Any orderDetails value that is not Ready, null included, leaves the state unchanged
            // even when no job is running.
            if (orderDetailsViewModelState.getOrderDetails() instanceof Ready) {
                // The launched coroutine builds a LoadFullOrderInfoAction from this context and
                // view model and runs its invoke with the coroutine's own continuation; the scope
                // argument is not used. The Job is stored before that work ends, and the check
                // above reads it.
                return orderDetailsViewModelState.copy(orderDetailsViewModelState.getOrderId(), orderDetailsViewModelState.getOrderDetails(), orderDetailsViewModelState.getScreenConfigs(), orderDetailsViewModelState.getDefaultCard(), orderDetailsViewModelState.getDefaultSbpCard(), orderDetailsViewModelState.getPaymentCard(), orderDetailsViewModelState.getSbpPaymentCard(), orderDetailsViewModelState.getPaymentAlfaCard(), orderDetailsViewModelState.getPaymentMethod(), orderDetailsViewModelState.getLoyaltyPointsOptionsAvailability(), orderDetailsViewModelState.getRequestLoyaltyOptionsAvailability(), orderDetailsViewModelState.getConfirmUseLoyaltyPoints(), orderDetailsViewModelState.getPurchaseOptionParam(), orderDetailsViewModelState.getPurchaseOptionDocumentsScreenData(), orderDetailsViewModelState.getLoadOrderJob(), orderDetailsViewModelState.getMakePaymentJob(), orderDetailsViewModelState.getPurchaseOptionJob(), orderDetailsViewModelState.getSetDefaultCardJob(), orderDetailsViewModelState.getCheckLoyaltyPointsOptionAvailabilityJob(), BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadFullOrderInfoAction(actionContext, this.this$0).invoke((Continuation) continuation)), orderDetailsViewModelState.getStartupScreenController(), orderDetailsViewModelState.isFailInitializeFirstOrderDetailsActions(), orderDetailsViewModelState.getNavigateToErrorJob(), orderDetailsViewModelState.getDownloadOrderDocumentJob(), orderDetailsViewModelState.getDownloadingOrderDocumentId(), orderDetailsViewModelState.getFailedOrderDocumentId());
            }
        }
        return actionContext.state;
    }
}
