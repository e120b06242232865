package app.navigation.actions;

import analytics.AnalyticsEvent2;
import app.crypto.ResultKt;
import app.resultscreen.ResultAnalyticsPresenter;
import app.state2.ActionContext;
import base.Unit;
import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.SuspendFunction2;
import host.ScreenHost;
import intrinsics.CoroutineSingletons;
import androidx.navigation.NavController;

/**
 * Handles CancelAction by tracking the button's analytics and then going up one level.
 */
public final class PaymentCancelCoroutine extends SuspendLambda implements SuspendFunction2 {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;

    public PaymentCancelCoroutine(ScreenHost screenHost, Continuation2 continuation2) {
        super(2, continuation2);
        this.state = screenHost;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((PaymentCancelCoroutine) create((ActionContext) actionContext, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object receiver, Continuation2 $completion) {
        PaymentCancelCoroutine it = new PaymentCancelCoroutine(this.state, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        CancelAction action = (CancelAction) $this$updateState.action;
        
        ResultAnalyticsPresenter analyticsPresenter = (ResultAnalyticsPresenter) this.state.presenter;
        AnalyticsEvent2 btnEvent = action.buttonAnalyticsAction;
        analyticsPresenter.trackEvent(action.analyticsEvent, btnEvent);

        NavController navController = action.primaryNavController;
        // Unlike the other button handlers, this one does not clear the stack. It only leaves the
        // current destination, so earlier screens stay in place.
        navController.navigateUp();
        
        return $this$updateState.state;
    }
}
