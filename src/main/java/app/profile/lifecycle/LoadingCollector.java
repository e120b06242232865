/*
 * Acts as a reducer step for SbpBanksState that launches a DateData coroutine bound to the context
 * and stores the job as errorJob, keeping content, config and the other jobs as they are. While
 * the current errorJob is active, the state is returned untouched, so at most one such job runs at
 * a time. create places the ActionContext in input.
 */
package app.profile.lifecycle;

import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public LoadingCollector(AppEnvironmentBuilder appEnvironmentBuilder, Continuation continuation) {
        super(2, continuation);
        this.deps = appEnvironmentBuilder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LoadingCollector loadingCollector = new LoadingCollector(this.deps, continuation);
        loadingCollector.input = obj;
        return loadingCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadingCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        ResultKt.throwOnFailure(obj);
        app.layout3.ViewState state = actionContext.state;
        Job errorJob = ((SbpBanksState) state).errorJob;
        // A null errorJob, or one that has completed or been cancelled, counts as inactive and
        // lets a new job start.
        if (errorJob != null && errorJob.isActive()) {
            return state;
        }
        // Launched with the default start in the context's scope. The returned Job is what the
        // copy below records.
        Job launch = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DateData(this.deps, actionContext, null));
        // Replaces only the last slot, errorJob, and every other field is copied over.
        return ((SbpBanksState) state).copy(((SbpBanksState) state).getContent(), ((SbpBanksState) state).getResultOperationConfig(), ((SbpBanksState) state).getLoadDataJob(), ((SbpBanksState) state).getEarlyRepaymentSbpStatusJob(), launch);
    }
}
