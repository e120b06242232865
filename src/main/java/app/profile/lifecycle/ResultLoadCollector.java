package app.profile.lifecycle;

import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;
import state.ViewState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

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
        Job errorJob = ((SbpBanksState) state).errorJob;
        // An active job means this call does nothing and the state comes back unchanged.
        if (errorJob != null && errorJob.isActive()) {
            return state;
        }
        Job launch = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BleScanCallback(this.deps, null));
        return SbpBanksState.copy$default((SbpBanksState) state, null, null, null, null, launch, 15);
    }
}
