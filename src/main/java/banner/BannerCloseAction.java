/*
 * Coroutine body launched by BannerAutoCloseState when a banner is closed. It records a "close"
 * banner analytics action when a banner is present, then dispatches a SendAnalyticsActionEvent
 * with no button config and a BannerAnalyticsActionParam. invoke runs it at once and returns Unit.
 */
package banner;

import app.state2.ActionContext;

import com.valvotra.bnpl.data.local.entity.Banner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class BannerCloseAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Banner banner;
    public final ActionContext state;
    public final OrderDetailsNavigator env;

    public BannerCloseAction(Banner banner, ActionContext actionContext, OrderDetailsNavigator orderDetailsNavigator, Continuation continuation2) {
        super(2, continuation2);
        this.banner = banner;
        this.state = actionContext;
        this.env = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ActionContext state = this.state;
        OrderDetailsNavigator env = this.env;
        return new BannerCloseAction(banner, state, env, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BannerCloseAction bannerCloseAction = (BannerCloseAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        bannerCloseAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Banner banner = this.banner;
        // The null check lets the close flow run with no banner; only the tracking call is
        // skipped.
        if (banner != null) {
            this.env.analytics.trackBannerAction(banner, "close");
        }
        SendAnalyticsActionEvent sendAnalyticsActionEvent = new SendAnalyticsActionEvent(null, new BannerAnalyticsActionParam());
        // Dispatched through the ActionContext captured at construction, not through the scope
        // passed to create.
        this.state.dispatch(sendAnalyticsActionEvent);
        return Unit.INSTANCE;
    }
}
