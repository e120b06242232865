/*
 * Suspend lambda that takes an ActionContext whose state is a BannersViewModelState and returns a
 * state value. If the screen content job is still running, the state comes back unchanged.
 * Otherwise it launches a LoadOrderIdCoroutine in that context and returns a copy of the state
 * holding the new job and a Loading resource. Each run works on a fresh instance made by create,
 * which carries the shared OrderDetailsNavigator.
 */
package banner;

import kotlin.ResultKt;
import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Resource;
import app.state2.Tagged;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ResolveActionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ActionContext for one run; set by create before invokeSuspend reads it.
     */
    public Object value;
    public final OrderDetailsNavigator orderDetailsNavigator;

    public ResolveActionSuspend(OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.orderDetailsNavigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ResolveActionSuspend resolveActionSuspend = new ResolveActionSuspend(this.orderDetailsNavigator, continuation);
        resolveActionSuspend.value = value;
        return resolveActionSuspend;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // Casts context to ActionContext, so any other argument type throws ClassCastException
        // before work starts.
        return ((ResolveActionSuspend) create((ActionContext) context, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if result carries a failure; otherwise the value itself is unused.
        ResultKt.throwOnFailure(result);
        ActionContext actionContext = (ActionContext) this.value;
        Tagged tagged = actionContext.state;
        // The state must be a BannersViewModelState, or this cast throws ClassCastException.
        Job job = ((BannersViewModelState) tagged).getScreensContentJob();
        // Content is already loading.
        if (job != null && job.isActive()) {
            return tagged;
        }
        // Reached when the job is null or inactive, such as a finished load. launch returns at
        // once; the loading coroutine runs within actionContext as its scope.
        Job launchedJob = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadOrderIdCoroutine(this.orderDetailsNavigator, actionContext).invokeSuspend((Continuation) continuation));
        BannersViewModelState bannersViewModelState = (BannersViewModelState) tagged;
        Resource.Companion.getClass();
        // Only the job and Loading resource given here replace old values; the rest are taken from
        // the old state.
        return bannersViewModelState.copy(bannersViewModelState.getScreenId(), bannersViewModelState.getScreenConfig(), launchedJob, Loading.INSTANCE, bannersViewModelState.getOnClose(), bannersViewModelState.getNeedToProcessOnUserCloseAction(), bannersViewModelState.getClickedButtonConfig(), bannersViewModelState.getDeeplinkDataLoadingJob(), bannersViewModelState.getDeleteBannerJob(), bannersViewModelState.getPerformBannerActionJob(), bannersViewModelState.getOnHandleUserActionJob());
    }
}
