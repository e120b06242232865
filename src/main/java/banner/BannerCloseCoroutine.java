/*
 * Closes a banner. When run, it records a "close" event for the banner through the navigator's
 * bannerTracker, then dispatches a BannerEffect carrying a BannerCloseEffect to the action
 * context. BannerShowCoroutine launches it as a job.
 */
package banner;

import com.valvotra.bnpl.data.local.entity.Banner;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.state2.ActionContext;
import kotlin.ResultKt;

public final class BannerCloseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Banner banner;
    public final ActionContext actionContext;
    public final OrderDetailsNavigator navigator;

    public BannerCloseCoroutine(Banner banner, ActionContext actionContext, OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.banner = banner;
        this.actionContext = actionContext;
        this.navigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActionContext actionContext = this.actionContext;
        OrderDetailsNavigator orderDetailsNavigator = this.navigator;
        // The scope argument is ignored; the new instance keeps the same banner, context and
        // navigator.
        return new BannerCloseCoroutine(this.banner, actionContext, orderDetailsNavigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BannerCloseCoroutine coroutine = (BannerCloseCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so invoke runs it to the end and returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Banner banner = this.banner;
        // With a null banner the tracking step is skipped, but the close effect is still
        // dispatched.
        if (banner != null) {
            this.navigator.bannerTracker.track(banner, "close");
        }
        BannerEffect effect = new BannerEffect(null, new BannerCloseEffect());
        this.actionContext.dispatch(effect);
        return Unit.INSTANCE;
    }
}
