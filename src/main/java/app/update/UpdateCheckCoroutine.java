/*
 * Runs one update check against the loading dialog state. invoke makes a fresh coroutine bound to
 * the given ActionContext and runs it at once. invokeSuspend then either keeps the current state
 * while a screen config load is running, or starts a ScreenConfigLoader and returns the state set
 * to Loading with the new job.
 */
package app.update;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;



import kotlin.Unit;


import app.state2.ActionContext;

import app.state2.Loading;

import app.state2.Resource;

import app.state2.Tagged;

import common.CheckForUpdatesUseCase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class UpdateCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object actionContext;
    public final CheckForUpdatesUseCase useCase;

    public UpdateCheckCoroutine(CheckForUpdatesUseCase useCase, Continuation continuation) {
        super(2, continuation);
        this.useCase = useCase;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each run gets its own instance, so the action context stored on one call never leaks
        // into another.
        UpdateCheckCoroutine coroutine = new UpdateCheckCoroutine(useCase, continuation);
        coroutine.actionContext = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Starts the body with Unit as the resume value. The argument must be an ActionContext, or
        // the cast throws.
        return ((UpdateCheckCoroutine) create((ActionContext) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionContext ctx = (ActionContext) actionContext;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown here, before any state is read.
        ResultKt.throwOnFailure(result);
        Tagged currentState = ctx.state;
        Job runningJob = ((LoadingAppDialogViewModelState) currentState).screensConfigJob;
        // A load that is still running is left alone
        if (runningJob != null && runningJob.isActive()) {
            return currentState;
        }
        // The context itself acts as the scope, so the loader runs as its child with default start
        // and no extra context elements.
        Job job = BuildersKt.launch(ctx, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenConfigLoader(useCase, ctx, null));
        LoadingAppDialogViewModelState state = (LoadingAppDialogViewModelState) currentState;
        Resource.Companion.getClass();
        // The returned state records the launched job in screensConfigJob, which lets the active
        // check above see it on the next call.
        return LoadingAppDialogViewModelState.copy(state, Loading.INSTANCE, job, 1);
    }
}
