/*
 * Starts the pending-request work for the login screen unless a previous run is still in progress.
 * invokeSuspend reads screensConfigJob from the LoginViewModelState held by the ActionContext. It
 * launches SendPendingRequest in that context's scope only when the job is null or no longer
 * active. It then stores the new Job back into state, so a second call made while the first job
 * runs launches nothing.
 */
package app.login;

import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CheckPendingSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;
    /**
     * Passed to each SendPendingRequest that this lambda launches, and copied into every instance
     * that create makes.
     */
    public final DelegatingAuthRepository repository;

    public CheckPendingSuspend(DelegatingAuthRepository authRepository, Continuation completion) {
        super(2, completion);
        this.repository = authRepository;
    }

    @Override
    public final Continuation create(Object $context_receiver_0, Continuation $completion) {
        CheckPendingSuspend $continuation2 = new CheckPendingSuspend(this.repository, $completion);
        $continuation2.input = $context_receiver_0;
        return $continuation2;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Runs the body straight away with Unit as the resumed value; the body never suspends, so
        // its return is the final result.
        return ((CheckPendingSuspend) create((ActionContext) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ActionContext $this$action = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value handed in is a failed Result, before any state is read.
        ResultKt.throwOnFailure($result);
        Tagged $this$state$iv = $this$action.state;
        Job screensConfigJob = ((LoginViewModelState) $this$state$iv).screensConfigJob;
        // Start the request only when no earlier one is still running
        if (!(screensConfigJob != null && screensConfigJob.isActive())) {
            // Launched with DEFAULT start in the ActionContext's own scope. The launched block
            // passes the same ActionContext to SendPendingRequest, so that request works on this
            // action's context.
            Job it = BuildersKt.launch($this$action, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) (scope, continuation) -> new SendPendingRequest(this.repository).invoke($this$action, (Continuation) continuation));
            // The job is recorded after launch. For example, with screensConfigJob null the first
            // call launches and saves job A, and a call made while A is active skips this block.
            LoginPartsKt.setState($this$action, state -> LoginPartsKt.withScreensConfigJob((LoginViewModelState) state, it));
        }
        // Returns the state object read at the start of the body, not one rebuilt by the setState
        // call.
        return $this$state$iv;
    }
}
