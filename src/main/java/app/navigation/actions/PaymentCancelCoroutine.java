/*
 * Handles CancelAction. It tracks the button analytics event through the screen host's presenter
 * and then navigates up once on the action's nav controller, leaving the graph and the state as
 * they are. Unlike the other button coroutines here, it does not reset the graph first.
 */
package app.navigation.actions;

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
import kotlin.ResultKt;

public final class PaymentCancelCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;

    public PaymentCancelCoroutine(ScreenHost screenHost, Continuation continuation2) {
        super(2, continuation2);
        this.state = screenHost;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((PaymentCancelCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        PaymentCancelCoroutine it = new PaymentCancelCoroutine(this.state, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // The cast assumes a CancelAction; any other dispatched type throws ClassCastException.
        CancelAction action = (CancelAction) $this$updateState.action;
        
        ResultAnalyticsPresenter analyticsPresenter = (ResultAnalyticsPresenter) this.state.presenter;
        // Tracking runs first, so the event is sent even when there is nothing to navigate up to.
        AnalyticsEvent2 btnEvent = action.buttonAnalyticsAction;
        analyticsPresenter.trackEvent(action.analyticsEvent, btnEvent);

        NavController navController = action.primaryNavController;
        // The boolean result of navigateUp is ignored, so a failed up-navigation leaves the nav
        // controller where it was.
        navController.navigateUp();
        
        return $this$updateState.state;
    }
}
