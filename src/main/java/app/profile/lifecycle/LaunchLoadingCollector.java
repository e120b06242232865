package app.profile.lifecycle;

import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;
import app.state2.Loading;
import state.ViewState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Starts the bank list load and moves the state to Loading while the job runs.
 */
public final class LaunchLoadingCollector extends gl.i_2 implements pl.n {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public LaunchLoadingCollector(AppEnvironmentBuilder appEnvironmentBuilder, el.c_2 continuation) {
        this.deps = appEnvironmentBuilder;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        LaunchLoadingCollector launchLoadingCollector = new LaunchLoadingCollector(this.deps, continuation);
        launchLoadingCollector.input = obj;
        return launchLoadingCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchLoadingCollector) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The input is the ActionContext handed to create; the state must be a SbpBanksState.
        ActionContext actionContext = (ActionContext) this.input;
        X7.a_2.N0(obj);
        ViewState state = actionContext.state;
        Job loadDataJob = ((SbpBanksState) state).loadDataJob;
        // A load that is still running is not started twice.
        if (loadDataJob != null && loadDataJob.isActive()) {
            return state;
        }
        // Mask 26 makes the copy replace only the status and the job field with the new values.
        Job launch = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeStateLambda(this.deps, actionContext, null));
        SbpBanksState sbpBanksState = (SbpBanksState) state;
        return SbpBanksState.copy$default(sbpBanksState, Loading.INSTANCE, null, launch, null, null, 26);
    }
}
