/*
 * Starts a banner click action. Given an ActionContext whose action is a ButtonConfigState, it
 * checks the state's interactionJob and enabled flag. If no interaction job is active and enabled
 * is true, it launches BannerClickAction for this banner, context and navigator. It then returns a
 * copy holding both the action's config and the launched job. Otherwise the state comes back
 * unchanged. It shares the interactionJob check with BannerShowCoroutine.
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

public final class BannerVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;
    public final Banner banner;
    public final OrderDetailsNavigator navigator;

    public BannerVisibilityCoroutine(Banner banner, OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.banner = banner;
        this.navigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BannerVisibilityCoroutine coroutine = new BannerVisibilityCoroutine(this.banner, this.navigator, continuation);
        coroutine.context = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds a new instance to the context and runs it immediately with Unit.
        return ((BannerVisibilityCoroutine) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged tagged = actionContext.state;
        Job job = ((BannersViewModelState) tagged).interactionJob;
        // Only start a new click action when none is running and the state allows it
        if (job == null || !job.isActive()) {
            BannersViewModelState bannersState = (BannersViewModelState) tagged;
            // A disabled state drops the click even when no job is running.
            if (bannersState.enabled) {
                OrderDetailsNavigator navigator = this.navigator;
                Banner banner = this.banner;
                Job launched = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerClickAction(banner, actionContext, navigator, null));
                // Requires the context's action to be a ButtonConfigState; its config is stored
                // alongside the new job.
                return BannersViewModelState.copy$default(bannersState, null, null, null, ((ButtonConfigState) actionContext.action).config, null, null, launched, 927);
            }
        }
        // Reached when an interaction job is active or the state is disabled; the same object is
        // returned.
        return tagged;
    }
}
