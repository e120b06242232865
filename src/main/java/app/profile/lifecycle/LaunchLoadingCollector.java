/*
 * Acts as a reducer step for SbpBanksState. Given an ActionContext, it launches a
 * ResumeStateLambda coroutine and returns a copy with content set to Loading and the new job
 * stored as loadDataJob. When the previous load job is still active, it returns the state
 * unchanged, so only one load runs at a time. create stores the context in input for
 * invokeSuspend.
 */
package app.profile.lifecycle;

import environment.AppEnvironmentBuilder;
import app.state2.ActionContext;
import app.state2.Loading;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchLoadingCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public LaunchLoadingCollector(AppEnvironmentBuilder appEnvironmentBuilder, Continuation continuation) {
        super(2, continuation);
        this.deps = appEnvironmentBuilder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        LaunchLoadingCollector launchLoadingCollector = new LaunchLoadingCollector(this.deps, continuation);
        launchLoadingCollector.input = obj;
        return launchLoadingCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchLoadingCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        ResultKt.throwOnFailure(obj);
        // The state must be an SbpBanksState, because the casts below throw on anything else.
        app.layout3.ViewState state = actionContext.state;
        Job loadDataJob = ((SbpBanksState) state).loadDataJob;
        // A load that is still running is not started twice.
        if (loadDataJob != null && loadDataJob.isActive()) {
            return state;
        }
        // The job starts in the context's own scope, and EmptyCoroutineContext adds no extra
        // context elements. The job exists before the state copy is built, so the copy refers to a
        // coroutine that has already been launched.
        Job launch = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumeStateLambda(this.deps, actionContext, null));
        SbpBanksState sbpBanksState = (SbpBanksState) state;
        // Only content and loadDataJob change, and the config, the status job and errorJob are
        // copied. For example, a null or completed loadDataJob is replaced here by the fresh job.
        return sbpBanksState.copy(Loading.INSTANCE, sbpBanksState.getResultOperationConfig(), launch, sbpBanksState.getEarlyRepaymentSbpStatusJob(), sbpBanksState.getErrorJob());
    }
}
