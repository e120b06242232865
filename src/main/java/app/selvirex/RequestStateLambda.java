/*
 * Suspend lambda that starts a request for the current ActionEvent state unless one is already
 * running. If the state's job is active, the state comes back unchanged. Otherwise it launches a
 * ScreenRecordingCallback coroutine in the ActionContext and returns a copy of the state that
 * marks the resource as Loading and stores the new job. It never suspends, so the launch returns
 * right away and the new job runs on its own. The state must be an ActionEvent, or the cast
 * throws.
 */
package app.selvirex;

import app.cards2.DeleteCardDependencies;
import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Resource;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RequestStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final DeleteCardDependencies dependencies;

    public RequestStateLambda(DeleteCardDependencies deleteCardStore, Continuation continuation) {
        super(2, continuation);
        this.dependencies = deleteCardStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RequestStateLambda lambda = new RequestStateLambda(this.dependencies, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestStateLambda) create((ActionContext) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext dispatchAction = (ActionContext) scope;
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Job existingJob = ((ActionEvent) dispatchAction.state).job;
        // A request that is still running is not started again.
        if (existingJob != null && existingJob.isActive()) {
            return dispatchAction.state;
        } else {
            // The job is launched in the ActionContext's own scope with the default start and no
            // added context, so it is tied to that scope's lifetime and is scheduled at once.
            Job job = BuildersKt.launch(dispatchAction, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenRecordingCallback(dependencies, dispatchAction, null));
            ActionEvent currentState = (ActionEvent) dispatchAction.state;
            Resource.Companion.getClass();
            // Replaces the resource with Loading and sets the job; the mask 2 keeps the other
            // field from the current state.
            return ActionEvent.copy$default(currentState, Loading.INSTANCE, null, job, 2);
        }
    }
}
