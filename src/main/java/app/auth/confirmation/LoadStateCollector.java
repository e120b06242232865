/*
 * Coroutine body that starts loading the error screen configuration for an ActionContext unless a
 * load is already running. It reads the current AuthDataConfirmationDialogViewModelState and
 * checks its screensConfigJob; if that job is missing or no longer active, it launches an
 * ErrorScreenConfigLoader in the context's scope. It then returns a copy of the state built with
 * Loading.INSTANCE and the new Job. create binds a fresh copy to the context and invoke runs it at
 * once, so the body never suspends.
 */
package app.auth.confirmation;

import app.dispatch.LocationTracker;
import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Tagged;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

public final class LoadStateCollector
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final LocationTracker deps;
    /**
     * Holds the ActionContext given to create; invokeSuspend casts it back.
     */
    public Object collector;

    public LoadStateCollector(
            LocationTracker deps,
            Continuation continuation
    ) {
        super(2, continuation);
        this.deps = deps;
    }

    @Override
    public final Continuation create(
            Object collector,
            Continuation continuation
    ) {

        LoadStateCollector coroutine =
                new LoadStateCollector(
                        deps,
                        continuation
                );

        coroutine.collector = collector;

        return coroutine;
    }

    @Override
    public final Object invoke(
            Object ctx,
            Object continuation
    ) {

        return ((LoadStateCollector)
                create(
                        (ActionContext) ctx,
                        (Continuation) continuation
                )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            Object result
    ) {

        ActionContext container =
                (ActionContext) collector;

        CoroutineSingletons suspended =
                CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);

        Tagged currentState =
                container.state;

        // Throws ClassCastException if the context holds any other state type.
        AuthDataConfirmationDialogViewModelState state =
                (AuthDataConfirmationDialogViewModelState)
                        currentState;

        Job job =
                state.screensConfigJob;

        // A null job counts as inactive, so a state with no job yet goes on to launch.
        boolean active = false;

        if (job != null) {

            active = job.isActive();
        }

        // A config load that is still in progress is not started again.
        if (active) {

            return currentState;
        }

        ErrorScreenConfigLoader loader =
                new ErrorScreenConfigLoader(
                        deps,
                        container,
                        null
                );

        // The context serves as the CoroutineScope; with CoroutineStart.DEFAULT the loader is
        // scheduled and launch returns its Job without waiting for it to finish.
        Job launch =
                BuildersKt.launch(
                        container,
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        loader
                );

        AuthDataConfirmationDialogViewModelState updated =
                (AuthDataConfirmationDialogViewModelState)
                        currentState;

        // The new Job goes into copy together with Loading.INSTANCE; the guard above only skips a
        // launch while screensConfigJob of the state it reads is still active.
        return AuthDataConfirmationDialogViewModelState.copy(
                updated,
                null,
                Loading.INSTANCE,
                launch,
                19
        );
    }
}
