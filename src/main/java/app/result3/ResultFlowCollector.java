/*
 * A state reducer for RedesignResultState. It starts a ResultFetchAction job in the action context
 * unless the job stored in prepareContentJob is still active. It then returns a copy of the state
 * whose resource is Loading.a and whose stored job is the new one. That ResultFetchAction later
 * emits the content or the error back through the same context.
 */
package app.result3;

import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Resource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import v0.ShowAction;
import kotlin.ResultKt;

public final class ResultFlowCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowValue;
    public final ShowAction host;

    public ResultFlowCollector(ShowAction host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultFlowCollector collector = new ResultFlowCollector(this.host, completion);
        // The scope passed to create is saved here, and invokeSuspend later reads it as the
        // ActionContext.
        collector.flowValue = value;
        return collector;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The value returned is the reducer's result: either the unchanged state or the copy with
        // Loading.
        return ((ResultFlowCollector) create((ActionContext) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final ActionContext actionContext = (ActionContext) this.flowValue;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RedesignResultState redesignResultState = (RedesignResultState) actionContext.getState();
        Job job = redesignResultState.prepareContentJob;
        // A job that is still running (isActive() true) leaves the state as it is, so a repeated trigger
        // starts no second fetch.
        if (job != null && job.isActive()) {
            return redesignResultState;
        }
        // Launching with the default start schedules the fetch at once. Storing the returned Job
        // is what lets the active check above detect a fetch that is still running.
        final Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultFetchAction(this.host, actionContext, null));
        Resource.Companion.getClass();
        // Mask 4 leaves the third copied field at its current value. Only the resource and the job
        // are replaced, so the job stays recorded while the fetch runs.
        return RedesignResultState.copyState$default(redesignResultState, Loading.a, deferred, null, 4);
    }
}
