package app.profile.lifecycle;

import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;
import state.ViewState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

/**
 * Launches the DateData work unless the job in the errorJob slot is still active.
 */
public final class LoadingCollector extends gl.i_2 implements pl.n {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public LoadingCollector(AppEnvironmentBuilder appEnvironmentBuilder, el.c_2 continuation) {
        this.deps = appEnvironmentBuilder;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        LoadingCollector loadingCollector = new LoadingCollector(this.deps, continuation);
        loadingCollector.input = obj;
        return loadingCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadingCollector) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        X7.a_2.N0(obj);
        ViewState state = actionContext.state;
        Job errorJob = ((SbpBanksState) state).errorJob;
        if (errorJob != null && errorJob.isActive()) {
            return state;
        }
        Job launch = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DateData(this.deps, actionContext, null));
        // Mask 15 keeps the first four fields and stores the new job in the fifth, the slot
        // checked above.
        return SbpBanksState.copy$default((SbpBanksState) state, null, null, null, null, launch, 15);
    }
}
