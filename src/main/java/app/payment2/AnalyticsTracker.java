/*
 * Coroutine step that reports a back-button analytics event for the order details screen and
 * leaves the state object as it was. create copies the view model into a fresh instance bound to
 * the incoming action context. invoke casts its two arguments, builds that instance and runs
 * invokeSuspend with Unit. invokeSuspend reads the context's state and passes it with the
 * back-button event to trackAnalyticsEvent.
 */
package app.payment2;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import analytics.Action;
import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class AnalyticsTracker extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Action context bound by create, then read back and cast at the start of invokeSuspend.
     */
    public Object input;
    public final OrderDetailsViewModel deps;

    public AnalyticsTracker(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        AnalyticsTracker tracker = new AnalyticsTracker(this.deps, continuation2);
        tracker.input = obj;
        return tracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnalyticsTracker) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumption value is a failure, so tracking does not run after an error.
        ResultKt.throwOnFailure(obj);
        AnalyticsEventParameters.Companion companion = AnalyticsEventParameters.Companion;
        Action backButtonEvent = companion.getBackButton();
        OrderDetailsViewModelState state = (OrderDetailsViewModelState) actionContext.state;
        OrderDetailsViewModel viewModel = this.deps;
        OrderDetailsViewModel.Companion companion2 = OrderDetailsViewModel.Companion;
        // The third argument is passed as null, and the method then returns the same state object
        // it read, so this step replaces nothing in the state.
        viewModel.trackAnalyticsEvent(backButtonEvent, state, null);
        return actionContext.state;
    }
}
