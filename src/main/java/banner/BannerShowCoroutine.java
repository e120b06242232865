/*
 * Starts the banner close flow. Given an ActionContext, it reads the state's interactionJob and
 * enabled flag. When no interaction job is active and enabled is true, it launches a
 * BannerCloseCoroutine for this banner and navigator and returns a copy of the state carrying that
 * job. In every other case the current state object is returned unchanged.
 * BannerVisibilityCoroutine checks the same interactionJob before starting a click.
 */
package banner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import com.valvotra.bnpl.data.local.entity.Banner;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.ResultKt;

public final class BannerShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    /**
     * Passed on to BannerCloseCoroutine; when it is null, the close is still dispatched but
     * nothing is tracked.
     */
    public final Banner banner;
    public final OrderDetailsNavigator navigator;

    public BannerShowCoroutine(Banner banner, OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.banner = banner;
        this.navigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BannerShowCoroutine coroutine = new BannerShowCoroutine(this.banner, this.navigator, continuation);
        coroutine.context = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance for the context and runs it at once with Unit.
        return ((BannerShowCoroutine) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged tagged = actionContext.state;
        Job job = ((BannersViewModelState) tagged).interactionJob;
        // Only start the close action when none is running and the state allows it
        if (job == null || !job.isActive()) {
            BannersViewModelState bannersState = (BannersViewModelState) tagged;
            // When enabled is false, nothing is launched even if no job is running.
            if (bannersState.enabled) {
                OrderDetailsNavigator navigator = this.navigator;
                Banner banner = this.banner;
                // The launch happens inside the argument list, so the job is started before the
                // new state is returned.
                return BannersViewModelState.copy$default(bannersState, null, null, null, null, null, null,
                        BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerCloseCoroutine(banner, actionContext, navigator, null)), 991);
            }
        }
        // Reached when a job is active or the state is disabled.
        return tagged;
    }
}
