/*
 * Handles GoToShopsAction. It tracks the button analytics event, resets the navigation graph and
 * navigates to one destination, returning the state unchanged. It targets the same destination as
 * the main-screen coroutine, so shop and main-screen buttons land on the same screen.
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

public final class ResultStateUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;
    public final /* synthetic */ ScreenHost state;

    public ResultStateUpdateCoroutine(ScreenHost screenHost, Continuation continuation2) {
        super(2, continuation2);
        this.state = screenHost;
    }

    @Override
    public final Object invoke(Object actionContext, Object continuation) {
        return ((ResultStateUpdateCoroutine) create((ActionContext) actionContext, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object receiver, Continuation $completion) {
        ResultStateUpdateCoroutine it = new ResultStateUpdateCoroutine(this.state, $completion);
        it.L$0 = receiver;
        return it;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        ActionContext $this$updateState = (ActionContext) this.L$0;

        // The cast assumes a GoToShopsAction; any other action type throws ClassCastException.
        GoToShopsAction action = (GoToShopsAction) $this$updateState.action;
        
        ResultAnalyticsPresenter analyticsPresenter = (ResultAnalyticsPresenter) this.state.presenter;
        AnalyticsEvent2 btnEvent = action.buttonAnalyticsAction;
        // Analytics runs first, and the event carries both the action's own event and its button
        // event.
        analyticsPresenter.trackEvent(action.analyticsEvent, btnEvent);
        
        NavController navController = action.primaryNavController;
        // setGraph replaces the back stack, so pressing back after this navigation returns to the
        // graph's start destination rather than to the previous screen.
        navController.setGraph(2131820562);
        navController.navigate(2131362733, null, null);
        
        return $this$updateState.state;
    }
}
