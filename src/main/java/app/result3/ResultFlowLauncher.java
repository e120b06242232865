/*
 * A reducer that starts a RedesignResultJobRunner in the action context unless the
 * doTemplateActionJob stored in the state is still active. Unlike ResultFlowMapper, it does not
 * put the new job into the returned state. Instead it launches a StateCopier action that carries
 * the job, and it returns the current state unchanged.
 */
package app.result3;

import app.startup.StateCopier;
import app.state2.ActionContext;
import app.state2.Tagged;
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

public final class ResultFlowLauncher extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object flowValue;
    public final ShowAction host;

    public ResultFlowLauncher(ShowAction host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultFlowLauncher launcher = new ResultFlowLauncher(this.host, completion);
        launcher.flowValue = value;
        return launcher;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResultFlowLauncher) create((ActionContext) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionContext actionContext = (ActionContext) this.flowValue;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Tagged state = actionContext.getState();
        RedesignResultState redesignResultState = (RedesignResultState) state;
        Job job = redesignResultState.doTemplateActionJob;
        // An active job returns the current state as it is, so repeated triggers never start a
        // second runner.
        if (job != null && job.isActive()) {
            return state;
        }
        // The same action context fills both of the context parameters that
        // RedesignResultJobRunner takes after the host.
        final Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RedesignResultJobRunner(this.host, actionContext, actionContext, null));
        // The job reaches the state only through this later StateCopier action with code 3, so the
        // value returned below is still the old state.
        actionContext.launch(new StateCopier(deferred, 3));
        return state;
    }
}
