/*
 * Handles GoToOrderInfoScreenAction. It tracks the button analytics event, resets the navigation
 * graph, pushes an intermediate destination and then a destination that receives the order id in a
 * bundle. It follows the same order-id path as the loyalty Alfa card coroutine, but without the
 * next-action flag or the web screen, and it returns the state unchanged.
 */
package app.navigation.actions;

import android.os.Bundle;

import app.dimension.AnalyticsEvent2;
import app.resultscreen.ResultAnalyticsPresenter;
import app.state2.ActionContext;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import host.ScreenHost;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.navigation.NavController;
import kotlin.ResultKt;

public final class OrderInfoNavigationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;

    public OrderInfoNavigationCoroutine(ScreenHost screenHost, Continuation continuation2) {
        super(2, continuation2);
        this.state = screenHost;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((OrderInfoNavigationCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        OrderInfoNavigationCoroutine it = new OrderInfoNavigationCoroutine(this.state, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // The cast assumes a GoToOrderInfoScreenAction; any other action type throws
        // ClassCastException.
        GoToOrderInfoScreenAction action = (GoToOrderInfoScreenAction) $this$updateState.action;
        
        ResultAnalyticsPresenter analyticsPresenter = (ResultAnalyticsPresenter) this.state.presenter;
        AnalyticsEvent2 btnEvent = action.buttonAnalyticsAction;
        analyticsPresenter.trackEvent(action.analyticsEvent, btnEvent);
        
        NavController navController = action.primaryNavController;
        // Replacing the graph resets the back stack, so the two navigate calls below stack on its
        // start destination in that order.
        navController.setGraph(2131820562);
        
        navController.navigate(2131362595, null, null);

        // orderId goes in unchecked: unlike in the loyalty coroutine, a null id is not logged and
        // is put into the bundle as null.
        Pair[] args = new Pair[]{new Pair("orderId", action.orderId)};
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(args);
        navController.navigate(2131362736, bundle, null);
        
        return $this$updateState.state;
    }
}
