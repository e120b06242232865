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

/**
 * Starts the loyalty points option check unless one is already running.
 */
public final class SettlementStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final OrderDetailsViewModel deps;

    public SettlementStateLoader(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        SettlementStateLoader loader = new SettlementStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettlementStateLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.getCheckLoyaltyPointsOptionAvailabilityJob();
        // A running check is kept; a second dispatch returns the state untouched.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SettlementLoadCoroutine(actionContext, this.deps).run((Continuation) continuation));
            Resource.Companion companion = Resource.Companion;
            // Marks the check as Loading, records the options from ShowOptionsAction and stores
            // the job; the action must be that type or the cast fails.
            OrderDetailsViewModelState s = orderDetailsViewModelState;
            return s.copy(s.getOrderId(), s.getOrderDetails(), s.getScreenConfigs(), s.getDefaultCard(), s.getDefaultSbpCard(), s.getPaymentCard(), s.getSbpPaymentCard(), s.getPaymentAlfaCard(), s.getPaymentMethod(), Loading.INSTANCE, ((ShowOptionsAction) actionContext.action).getOptions(), s.getConfirmUseLoyaltyPoints(), s.getPurchaseOptionParam(), s.getPurchaseOptionDocumentsScreenData(), s.getLoadOrderJob(), s.getMakePaymentJob(), s.getPurchaseOptionJob(), s.getSetDefaultCardJob(), deferred, s.getCalcOrderDetailsViewActionsJob(), s.getStartupScreenController(), s.isFailInitializeFirstOrderDetailsActions(), s.getNavigateToErrorJob(), s.getDownloadOrderDocumentJob(), s.getDownloadingOrderDocumentId(), s.getFailedOrderDocumentId());
        }
        return orderDetailsViewModelState;
    }
}
