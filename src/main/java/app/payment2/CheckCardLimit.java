/*
 * Reducer step that starts a LoadDetailsJob only when the state's navigateToErrorJob slot is empty
 * or holds a job that has stopped. When it starts one, it returns a copy of the state whose
 * navigateToErrorJob is the new Job, with every other field taken from the current state.
 * Otherwise it returns the current state unchanged. Keeping the Job in the state is what lets a
 * later dispatch see it running and skip a second launch. create binds the ActionContext, and
 * invoke runs the step at once.
 */
package app.payment2;

import app.state2.ActionContext;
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

public final class CheckCardLimit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * The view model handed on to each LoadDetailsJob this step launches.
     */
    public final OrderDetailsViewModel this$0;

    public CheckCardLimit(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = orderDetailsViewModel;
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        CheckCardLimit check = new CheckCardLimit(this.this$0, continuation2);
        check.context = obj;
        return check;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((CheckCardLimit) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Job navigateToErrorJob = ((OrderDetailsViewModelState) actionContext.state).getNavigateToErrorJob();
        // Cases: with no job yet (null) the step launches. A job that has completed or been
        // cancelled reports isActive false and is replaced. A job still running makes the step
        // return the state as it is.
        if (navigateToErrorJob == null || !navigateToErrorJob.isActive()) {
            // launch uses the ActionContext as the coroutine scope with default start, so the body
            // is scheduled rather than run here. The returned Job is stored in the state before
            // that body has finished.
            return ((OrderDetailsViewModelState) actionContext.state).copy(((OrderDetailsViewModelState) actionContext.state).getOrderId(), ((OrderDetailsViewModelState) actionContext.state).getOrderDetails(), ((OrderDetailsViewModelState) actionContext.state).getScreenConfigs(), ((OrderDetailsViewModelState) actionContext.state).getDefaultCard(), ((OrderDetailsViewModelState) actionContext.state).getDefaultSbpCard(), ((OrderDetailsViewModelState) actionContext.state).getPaymentCard(), ((OrderDetailsViewModelState) actionContext.state).getSbpPaymentCard(), ((OrderDetailsViewModelState) actionContext.state).getPaymentAlfaCard(), ((OrderDetailsViewModelState) actionContext.state).getPaymentMethod(), ((OrderDetailsViewModelState) actionContext.state).getLoyaltyPointsOptionsAvailability(), ((OrderDetailsViewModelState) actionContext.state).getRequestLoyaltyOptionsAvailability(), ((OrderDetailsViewModelState) actionContext.state).getConfirmUseLoyaltyPoints(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionParam(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionDocumentsScreenData(), ((OrderDetailsViewModelState) actionContext.state).getLoadOrderJob(), ((OrderDetailsViewModelState) actionContext.state).getMakePaymentJob(), ((OrderDetailsViewModelState) actionContext.state).getPurchaseOptionJob(), ((OrderDetailsViewModelState) actionContext.state).getSetDefaultCardJob(), ((OrderDetailsViewModelState) actionContext.state).getCheckLoyaltyPointsOptionAvailabilityJob(), ((OrderDetailsViewModelState) actionContext.state).getCalcOrderDetailsViewActionsJob(), ((OrderDetailsViewModelState) actionContext.state).getStartupScreenController(), ((OrderDetailsViewModelState) actionContext.state).isFailInitializeFirstOrderDetailsActions(), BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadDetailsJob(actionContext, this.this$0, null)), ((OrderDetailsViewModelState) actionContext.state).getDownloadOrderDocumentJob(), ((OrderDetailsViewModelState) actionContext.state).getDownloadingOrderDocumentId(), ((OrderDetailsViewModelState) actionContext.state).getFailedOrderDocumentId());
        }
        // The same state object is returned, so nothing changes while the earlier job is still
        // running.
        return actionContext.state;
    }
}
