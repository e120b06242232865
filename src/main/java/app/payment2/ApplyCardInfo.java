/*
 * Reducer step that copies the card info from a ShowCardInfo action into the order-details state
 * and sets the payment method to CardIcon. create makes a fresh instance bound to one
 * ActionContext, and invoke runs that instance's invokeSuspend at once. invokeSuspend has no
 * suspension point and builds a new state through copy, carrying every other field over from the
 * current state. The current state object is left as it was, so callers must use the returned
 * value.
 */
package app.payment2;

import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ApplyCardInfo extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ActionContext set by create; invokeSuspend reads both the current state and the
     * dispatched action from it.
     */
    public Object context;

    /**
     * The arity goes straight to SuspendLambda; create always passes 2, matching the two arguments
     * of invoke.
     */
    public ApplyCardInfo(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        ApplyCardInfo applyOptionChanges = new ApplyCardInfo(2, continuation2);
        applyOptionChanges.context = obj;
        return applyOptionChanges;
    }

    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast first, so anything other than an ActionContext and a
        // Continuation throws ClassCastException before any state is read.
        return ((ApplyCardInfo) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in is a failure result; invoke always passes Unit, so a
        // call through invoke goes straight on.
        ResultKt.throwOnFailure(obj);
        // The action must be a ShowCardInfo or this cast throws. Its cardInfo takes the slot that
        // CheckCardLimit fills from getPaymentAlfaCard, and CardIcon.INSTANCE takes the payment
        // method slot, so a card shown here also becomes the chosen method.
        return ((OrderDetailsViewModelState) actionContext.state).copy(((OrderDetailsViewModelState) actionContext.state).getOrderId(), ((OrderDetailsViewModelState) actionContext.state).getOrderDetails(), ((OrderDetailsViewModelState) actionContext.state).getScreenConfigs(), ((OrderDetailsViewModelState) actionContext.state).getDefaultCard(), ((OrderDetailsViewModelState) actionContext.state).getDefaultSbpCard(), ((OrderDetailsViewModelState) actionContext.state).getPaymentCard(), ((OrderDetailsViewModelState) actionContext.state).getSbpPaymentCard(), ((ShowCardInfo) actionContext.action).cardInfo, CardIcon.INSTANCE, ((OrderDetailsViewModelState) actionContext.state).getLoyaltyPointsOptionsAvailability(), ((OrderDetailsViewModelState) actionContext.state).getRequestLoyaltyOptionsAvailability(), ((OrderDetailsViewModelState) actionContext.state).getConfirmUseLoyaltyPoints(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionParam(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionDocumentsScreenData(), ((OrderDetailsViewModelState) actionContext.state).getLoadOrderJob(), ((OrderDetailsViewModelState) actionContext.state).getMakePaymentJob(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionJob(), ((OrderDetailsViewModelState) actionContext.state).getSetDefaultCardJob(), ((OrderDetailsViewModelState) actionContext.state).getCheckLoyaltyPointsOptionAvailabilityJob(), ((OrderDetailsViewModelState) actionContext.state).getCalcOrderDetailsViewActionsJob(), ((OrderDetailsViewModelState) actionContext.state).getStartupScreenController(), ((OrderDetailsViewModelState) actionContext.state).isFailInitializeFirstOrderDetailsActions(), ((OrderDetailsViewModelState) actionContext.state).getNavigateToErrorJob(), ((OrderDetailsViewModelState) actionContext.state).getDownloadOrderDocumentJob(), ((OrderDetailsViewModelState) actionContext.state).getDownloadingOrderDocumentId(), ((OrderDetailsViewModelState) actionContext.state).getFailedOrderDocumentId());
    }
}
