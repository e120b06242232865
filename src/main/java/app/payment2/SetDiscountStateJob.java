/*
 * Reducer step for ChangePaymentMethodAction: it reports which kind of payment method was chosen,
 * then returns a state copy whose payment method is the action's newMethod. The analytics call and
 * the state change happen in one pass without suspending. Every other state field, including
 * running jobs and card fields, is carried over from the current state. create binds an
 * ActionContext, and invoke runs the step at once.
 */
package app.payment2;

import analytics.AnalyticsManager;
import app.state2.ActionContext;
import kotlin.Unit;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SetDiscountStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * The view model whose analytics manager receives the choice event.
     */
    public final OrderDetailsViewModel this$0;

    public SetDiscountStateJob(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = orderDetailsViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        SetDiscountStateJob setDiscountStateJob = new SetDiscountStateJob(this.this$0, continuation2);
        setDiscountStateJob.context = obj;
        return setDiscountStateJob;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SetDiscountStateJob) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The action must be a ChangePaymentMethodAction; any other type makes this cast throw
        // before any tracking happens.
        CardSelection cardSelection = ((ChangePaymentMethodAction) actionContext.action).newMethod;
        // Each subtype maps to its own parameter, sent with the action's own analyticsEvent:
        // NoCardSelection to sbpChosen, CardIcon to cardChosen and SbpIcon to sbpAccountChosen.
        // The branch order does not matter because a value matches at most one of these types.
        if (cardSelection instanceof NoCardSelection) {
            this.this$0.getAnalyticsManager().trackAction(((ChangePaymentMethodAction) actionContext.action).analyticsEvent, AnalyticsEventParameters.Companion.getSbpChosen());
        } else if (cardSelection instanceof CardIcon) {
            this.this$0.getAnalyticsManager().trackAction(((ChangePaymentMethodAction) actionContext.action).analyticsEvent, AnalyticsEventParameters.Companion.getCardChosen());
        } else if (cardSelection instanceof SbpIcon) {
            this.this$0.getAnalyticsManager().trackAction(((ChangePaymentMethodAction) actionContext.action).analyticsEvent, AnalyticsEventParameters.Companion.getSbpAccountChosen());
        } else {
            // A null newMethod, or any CardSelection subtype without a branch above, ends up here.
            // The step then throws and the state is not updated.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // newMethod goes into the payment method slot, the ninth argument. The card fields before
        // it, such as paymentCard and paymentAlfaCard, stay as they were, so switching method does
        // not clear a selected card.
        return ((OrderDetailsViewModelState) actionContext.state).copy(((OrderDetailsViewModelState) actionContext.state).getOrderId(), ((OrderDetailsViewModelState) actionContext.state).getOrderDetails(), ((OrderDetailsViewModelState) actionContext.state).getScreenConfigs(), ((OrderDetailsViewModelState) actionContext.state).getDefaultCard(), ((OrderDetailsViewModelState) actionContext.state).getDefaultSbpCard(), ((OrderDetailsViewModelState) actionContext.state).getPaymentCard(), ((OrderDetailsViewModelState) actionContext.state).getSbpPaymentCard(), ((OrderDetailsViewModelState) actionContext.state).getPaymentAlfaCard(), ((ChangePaymentMethodAction) actionContext.action).newMethod, ((OrderDetailsViewModelState) actionContext.state).getLoyaltyPointsOptionsAvailability(), ((OrderDetailsViewModelState) actionContext.state).getRequestLoyaltyOptionsAvailability(), ((OrderDetailsViewModelState) actionContext.state).getConfirmUseLoyaltyPoints(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionParam(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionDocumentsScreenData(), ((OrderDetailsViewModelState) actionContext.state).getLoadOrderJob(), ((OrderDetailsViewModelState) actionContext.state).getMakePaymentJob(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionJob(), ((OrderDetailsViewModelState) actionContext.state).getSetDefaultCardJob(), ((OrderDetailsViewModelState) actionContext.state).getCheckLoyaltyPointsOptionAvailabilityJob(), ((OrderDetailsViewModelState) actionContext.state).getCalcOrderDetailsViewActionsJob(), ((OrderDetailsViewModelState) actionContext.state).getStartupScreenController(), ((OrderDetailsViewModelState) actionContext.state).isFailInitializeFirstOrderDetailsActions(), ((OrderDetailsViewModelState) actionContext.state).getNavigateToErrorJob(), ((OrderDetailsViewModelState) actionContext.state).getDownloadOrderDocumentJob(), ((OrderDetailsViewModelState) actionContext.state).getDownloadingOrderDocumentId(), ((OrderDetailsViewModelState) actionContext.state).getFailedOrderDocumentId());
    }
}
