/*
 * Handles UrlAction. It records the button analytics event through the screen host's presenter,
 * then opens the action's URL in a Custom Tab using the context of the action's nav controller.
 * The navigation graph is not changed, and the state comes back unchanged.
 */
package app.navigation.actions;

import android.content.Context;
import android.net.Uri;

import app.dimension.AnalyticsEvent2;
import app.resultscreen.ResultAnalyticsPresenter;
import app.state2.ActionContext;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import host.ScreenHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.NavController;
import androidx.browser.customtabs.CustomTabsIntent;
import kotlin.ResultKt;

public final class OpenUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;

    public OpenUriCoroutine(ScreenHost screenHost, Continuation continuation2) {
        super(2, continuation2);
        this.state = screenHost;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((OpenUriCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        OpenUriCoroutine it = new OpenUriCoroutine(this.state, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // The cast assumes the dispatched action is a UrlAction; any other type throws
        // ClassCastException.
        UrlAction action = (UrlAction) $this$updateState.action;
        
        ResultAnalyticsPresenter analyticsPresenter = (ResultAnalyticsPresenter) this.state.presenter;
        AnalyticsEvent2 btnEvent = action.buttonAnalyticsAction;
        // Analytics is tracked before the launch, so the event is recorded even if launching the
        // tab throws.
        analyticsPresenter.trackEvent(action.analyticsEvent, btnEvent);
        
        // A default Custom Tabs intent with no toolbar color or other options set.
        CustomTabsIntent navigator = new CustomTabsIntent.Builder().build();

        NavController navController = action.primaryNavController;
        String urlString = action.url;
        // Uri.parse does not check the string's format, so a malformed url only shows up when the
        // tab is launched.
        Uri uri = Uri.parse(urlString);
        Context context = navController.getContext();
        navigator.launchUrl(context, uri);
        
        return $this$updateState.state;
    }
}
