/*
 * A reducer that starts a RedesignResultSubmitAction unless the doTemplateActionJob in the current
 * RedesignResultState is still active. It returns a copy of the state holding the new job, so
 * later triggers skip while the submit is running.
 */
package app.result3;

import app.state2.ActionContext;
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

public final class ResultFlowMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowValue;
    public final ShowAction host;

    public ResultFlowMapper(ShowAction host, Continuation completion) {
        super(2, completion);
        this.host = host;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ResultFlowMapper mapper = new ResultFlowMapper(this.host, completion);
        mapper.flowValue = value;
        return mapper;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResultFlowMapper) create((ActionContext) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionContext actionContext = (ActionContext) this.flowValue;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RedesignResultState redesignResultState = (RedesignResultState) actionContext.getState();
        Job job = redesignResultState.doTemplateActionJob;
        // While a job is still active, the state is returned as it is and nothing new is launched.
        if (job != null && job.isActive()) {
            return redesignResultState;
        }
        final Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RedesignResultSubmitAction(this.host, actionContext, actionContext, null));
        // Mask 3 keeps the first two copied fields at their current values and sets only the
        // third. For example, a Loading resource set earlier by ResultFlowCollector is left
        // untouched.
        return RedesignResultState.copyState$default(redesignResultState, null, null, deferred, 3);
    }
}
