/*
 * Coroutine step for the order details screen that starts an order document download for the id in
 * a DocumentIdAction. invokeSuspend reads the download job from state. If that job is null or
 * inactive, it launches TimerLoadCoroutine and returns a copy that stores the new job and the
 * requested document id and clears the failed-document id. While a download is active, the state
 * is returned as read.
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

public final class TimerStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final OrderDetailsViewModel deps;

    public TimerStateLoader(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        TimerStateLoader loader = new TimerStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TimerStateLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        OrderDetailsViewModelState orderDetailsViewModelState = (OrderDetailsViewModelState) actionContext.state;
        Job job = orderDetailsViewModelState.getDownloadOrderDocumentJob();
        // This check runs before the action is read, so a request for another document during a
        // download is dropped, not queued. For example, asking for a second id during the first
        // download leaves the first id in state.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimerLoadCoroutine(actionContext, this.deps, null));
            OrderDetailsViewModelState s = orderDetailsViewModelState;
            // The failed id is reset to null so an earlier failure does not stay attached to the
            // new download. The action must be a DocumentIdAction, or the cast throws.
            return s.copy(s.getOrderId(), s.getOrderDetails(), s.getScreenConfigs(), s.getDefaultCard(), s.getDefaultSbpCard(), s.getPaymentCard(), s.getSbpPaymentCard(), s.getPaymentAlfaCard(), s.getPaymentMethod(), s.getLoyaltyPointsOptionsAvailability(), s.getRequestLoyaltyOptionsAvailability(), s.getConfirmUseLoyaltyPoints(), s.getPurchaseOptionParam(), s.getPurchaseOptionDocumentsScreenData(), s.getLoadOrderJob(), s.getMakePaymentJob(), s.getPurchaseOptionJob(), s.getSetDefaultCardJob(), s.getCheckLoyaltyPointsOptionAvailabilityJob(), s.getCalcOrderDetailsViewActionsJob(), s.getStartupScreenController(), s.isFailInitializeFirstOrderDetailsActions(), s.getNavigateToErrorJob(), deferred, ((DocumentIdAction) actionContext.action).getDocumentId(), null);
        }
        return orderDetailsViewModelState;
    }
}
