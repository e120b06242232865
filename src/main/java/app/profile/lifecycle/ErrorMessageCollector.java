package app.profile.lifecycle;

import analytics.AnalyticsManager;
import environment.AppEnvironmentBuilder;
import events.MainViewModel;
import app.state2.ActionContext;

/**
 * Tracks an analytics event built from the action's code and returns the state unchanged.
 */
public final class ErrorMessageCollector extends gl.i_2 implements pl.n {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public ErrorMessageCollector(AppEnvironmentBuilder appEnvironmentBuilder, el.c_2 continuation) {
        this.deps = appEnvironmentBuilder;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        ErrorMessageCollector errorMessageCollector = new ErrorMessageCollector(this.deps, continuation);
        errorMessageCollector.input = obj;
        return errorMessageCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorMessageCollector) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        X7.a_2.N0(obj);
        AppEnvironmentBuilder deps2 = this.deps;
        String code = ((DiscountResolver) actionContext.action).code;
        // A null code is tracked as an empty string, so the event always gets a non-null value.
        MainViewModel event = new MainViewModel(code == null ? "" : code);
        ((AnalyticsManager) deps2.analyticsManager).track(event);
        return actionContext.state;
    }
}
