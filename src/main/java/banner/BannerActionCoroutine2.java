/*
 * Starts the orders loader only when none is running. Run with an ActionContext, it reads the
 * current BannersViewModelState. If its ordersJob is missing or finished, it launches a
 * BannerOrdersLoader in that context and returns a copy of the state holding the new job. If
 * ordersJob is still active, the same state object comes back, so repeated dispatches don't start
 * a second loader.
 */
package banner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.ResultKt;

public final class BannerActionCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ActionContext handed to create, read back in invokeSuspend.
     */
    public Object context;
    public final OrderDetailsNavigator navigator;

    public BannerActionCoroutine2(OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.navigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BannerActionCoroutine2 coroutine = new BannerActionCoroutine2(this.navigator, continuation);
        coroutine.context = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given context and runs it at once with
        // Unit as the resume value.
        return ((BannerActionCoroutine2) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged tagged = actionContext.state;
        Job job = ((BannersViewModelState) tagged).ordersJob;
        // An active job means a load is already in flight; returning the same object leaves the
        // state untouched.
        if (job != null && job.isActive()) {
            return tagged;
        }
        Job launched = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerOrdersLoader(this.navigator, actionContext, null));
        // Every field is carried over from the old state except the orders job, which is replaced
        // by the job just launched.
        return ((BannersViewModelState) tagged).copy(((BannersViewModelState) tagged).getScreenId(), ((BannersViewModelState) tagged).getScreenConfig(), ((BannersViewModelState) tagged).getScreensContentJob(), ((BannersViewModelState) tagged).getContent(), ((BannersViewModelState) tagged).getOnClose(), ((BannersViewModelState) tagged).getNeedToProcessOnUserCloseAction(), ((BannersViewModelState) tagged).getClickedButtonConfig(), launched, ((BannersViewModelState) tagged).getDeleteBannerJob(), ((BannersViewModelState) tagged).getPerformBannerActionJob(), ((BannersViewModelState) tagged).getOnHandleUserActionJob());
    }
}
