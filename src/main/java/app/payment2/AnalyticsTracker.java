package app.payment2;

import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import analytics.AnalyticsEvent2;
import app.state2.ActionContext;

/**
 * Reports the back button analytics event with the current order state.
 */
public final class AnalyticsTracker extends gl.i_2 implements pl.n {

    public Object input;
    public final OrderDetailsViewModel deps;

    public AnalyticsTracker(OrderDetailsViewModel orderDetailsViewModel, el.c_2 continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        AnalyticsTracker tracker = new AnalyticsTracker(this.deps, continuation2);
        tracker.input = obj;
        return tracker;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnalyticsTracker) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        AnalyticsEventParameters.Companion companion = AnalyticsEventParameters.Companion;
        // The event is a shared constant, not built per call.
        AnalyticsEvent2 backButtonEvent = AnalyticsEventParameters.backButton;
        OrderDetailsViewModelState state = (OrderDetailsViewModelState) actionContext.state;
        OrderDetailsViewModel viewModel = this.deps;
        ViewModelCompanion companion2 = OrderDetailsViewModel.Companion;
        // The null argument is passed through as is; the state itself is not changed.
        viewModel.trackAnalyticsEvent(backButtonEvent, state, null);
        // Returns the incoming state, so this step has no effect on what is rendered.
        return actionContext.state;
    }
}
