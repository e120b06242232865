/*
 * Coroutine body run for a click on a banner button. It records a banner analytics action labelled
 * with the button's text, then dispatches a SendAnalyticsActionEvent carrying the button config.
 * The config is read from the action held by the ActionContext, which must be a ButtonConfigState.
 * invoke runs the body at once and returns Unit, and the scope given to create is not kept.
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

public final class BannerClickAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Banner banner;
    public final ActionContext state;
    public final OrderDetailsNavigator env;

    public BannerClickAction(Banner bannerNetwork, ActionContext actionContext, OrderDetailsNavigator orderDetailsNavigator, Continuation continuation2) {
        super(2, continuation2);
        this.banner = bannerNetwork;
        this.state = actionContext;
        this.env = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ActionContext state = this.state;
        OrderDetailsNavigator env = this.env;
        return new BannerClickAction(banner, state, env, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BannerClickAction bannerClickAction = (BannerClickAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        bannerClickAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContext actionContext = this.state;
        Banner banner = this.banner;
        // Without a banner only the banner tracking is skipped; the analytics event below is still
        // dispatched.
        if (banner != null) {
            OrderDetailsNavigator env = this.env;
            // Any action type other than ButtonConfigState throws ClassCastException here or when
            // the event is built below.
            CharSequence text = ((ButtonConfigState) actionContext.action).config.getText();
            String label;
            // A missing text, or a null from toString, gives an empty label, so a button with no
            // text is tracked with the label "".
            if (text == null || (label = text.toString()) == null) {
                label = "";
            }
            env.analytics.trackBannerAction(banner, label);
        }
        // Sends the button config with a null second argument, whereas BannerCloseAction sends a
        // null config with a BannerAnalyticsActionParam.
        SendAnalyticsActionEvent sendAnalyticsActionEvent = new SendAnalyticsActionEvent(((ButtonConfigState) actionContext.action).config, null);
        actionContext.dispatch(sendAnalyticsActionEvent);
        return Unit.INSTANCE;
    }
}
