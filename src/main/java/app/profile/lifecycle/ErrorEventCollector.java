package app.profile.lifecycle;

import androidx.lifecycle.SavedStateHandle;
import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;

/**
 * Error handler that dispatches an ErrorEvent tagged with the SBP flow flag read from saved state.
 */
public final class ErrorEventCollector extends gl.i_2 implements pl.n {
    public final ActionContext state;
    public final AppEnvironmentBuilder deps;

    public ErrorEventCollector(AppEnvironmentBuilder appEnvironmentBuilder, ActionContext actionContext, el.c_2 continuation) {
        this.state = actionContext;
        this.deps = appEnvironmentBuilder;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        ActionContext actionContext = this.state;
        return new ErrorEventCollector(this.deps, actionContext, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorEventCollector) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X7.a_2.N0(obj);
        AppEnvironmentBuilder deps2 = this.deps;
        // Read from the saved state on every run, so the flag follows the current screen
        // arguments.
        boolean isSbpFlow = SbpBanksArgsFactory.fromSavedStateHandle((SavedStateHandle) deps2.savedStateHandle).isSbpFlow;
        this.state.dispatch(new ErrorEvent("error", isSbpFlow));
        return al.C_2.a;
    }
}
