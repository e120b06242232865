/*
 * Starts the delete-card loading flow only when no earlier load is still running, and marks the
 * state as loading. invokeSuspend reads the ActionContext that create stored in L$0. If the
 * state's screens-config job is active, the state comes back unchanged. Otherwise it launches
 * DeleteCardFlow in the action context and returns a copy holding Loading and the new job.
 */
package app.cards2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import app.state2.ActionContext;
import app.state2.Tagged;
import app.state2.Loading;
import app.state2.Resource;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ResultCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final DeleteCardDependencies $repository;

    public ResultCheckSuspend(DeleteCardDependencies deleteCardDependencies, Continuation continuation) {
        super(2, continuation);
        this.$repository = deleteCardDependencies;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResultCheckSuspend resultCheckSuspend = new ResultCheckSuspend(this.$repository, continuation);
        resultCheckSuspend.L$0 = obj;
        return resultCheckSuspend;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultCheckSuspend) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged tagged = actionContext.state;
        // A null job means no load was ever started, and a finished or cancelled job is no longer
        // active; both cases start a fresh load.
        Job job = ((DeleteCardDialogState) tagged).screensConfigJob;
        // a load that is still running is not started again
        if (job != null && job.isActive()) {
            return tagged;
        }
        // The action context serves as the coroutine scope. With the default start mode, the flow
        // is scheduled at once and runs apart from the state returned here.
        Job deferredZ = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteCardFlow(this.$repository, actionContext, null));
        Resource.Companion.getClass();
        // Keeping the launched job in the new state is what lets the check above refuse a second
        // start while this load runs.
        return DeleteCardDialogState.copy$default((DeleteCardDialogState) tagged, null, null, Loading.INSTANCE, deferredZ, null, null, 231);
    }
}
