/*
 * Acts as a reducer step for SbpBanksState that launches a BleScanCallback coroutine and records
 * its job as errorJob. While the current errorJob is still active, it returns the state unchanged,
 * so no second job is started. create stores the ActionContext in input for invokeSuspend to read.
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

public final class ResultLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    public final AppEnvironmentBuilder deps;

    public ResultLoadCollector(AppEnvironmentBuilder appEnvironmentBuilder, Continuation continuation) {
        super(2, continuation);
        this.deps = appEnvironmentBuilder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResultLoadCollector resultLoadCollector = new ResultLoadCollector(this.deps, continuation);
        resultLoadCollector.input = obj;
        return resultLoadCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultLoadCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        ResultKt.throwOnFailure(obj);
        app.layout3.ViewState state = actionContext.state;
        Job errorJob = ((SbpBanksState) state).errorJob;
        // A null job, or one that has already completed or been cancelled, is inactive and lets
        // the launch go ahead.
        if (errorJob != null && errorJob.isActive()) {
            return state;
        }
        // BleScanCallback receives only deps and no ActionContext, while the job itself still runs
        // in the context's scope.
        Job launch = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BleScanCallback(this.deps, null));
        // Only errorJob is replaced. Content, config, loadDataJob and the status job are copied
        // unchanged.
        return ((SbpBanksState) state).copy(((SbpBanksState) state).getContent(), ((SbpBanksState) state).getResultOperationConfig(), ((SbpBanksState) state).getLoadDataJob(), ((SbpBanksState) state).getEarlyRepaymentSbpStatusJob(), launch);
    }
}
