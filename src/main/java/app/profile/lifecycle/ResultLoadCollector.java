package app.profile.lifecycle;

import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;
import state.ViewState;

/**
 * Same guard as LoadingCollector, but launches BleScanCallback into the errorJob slot.
 */
public final class ResultLoadCollector extends gl.i_2 implements pl.n {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public ResultLoadCollector(AppEnvironmentBuilder appEnvironmentBuilder, el.c_2 continuation) {
        this.deps = appEnvironmentBuilder;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        ResultLoadCollector resultLoadCollector = new ResultLoadCollector(this.deps, continuation);
        resultLoadCollector.input = obj;
        return resultLoadCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultLoadCollector) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        X7.a_2.N0(obj);
        ViewState state = actionContext.state;
        Qm.g0_2 errorJob = ((SbpBanksState) state).errorJob;
        // An active job means this call does nothing and the state comes back unchanged.
        if (errorJob != null && errorJob.b()) {
            return state;
        }
        Qm.v0_2 launch = Qm.B_2.z(actionContext, null, null, new BleScanCallback(this.deps, null), 3);
        return SbpBanksState.copy$default((SbpBanksState) state, null, null, null, null, launch, 15);
    }
}
