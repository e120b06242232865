/*
 * Starts ShowResultScreenCoroutine for the discount dialog unless one is already running, using
 * errorJob as the guard. Given an ActionContext, it reads the dialog state. If errorJob is active,
 * it returns the state unchanged. Otherwise it launches the coroutine in the context's scope and
 * returns a copy of the state holding the new job as errorJob. Unlike LaunchCheckCoroutine, the
 * copy is built with the static copy helper.
 */
package app.discount;

import app.addcard.AddCardDependencies;
import app.state2.ActionContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LaunchIdentityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The ActionContext passed to create. It is cast back in invokeSuspend, so it is set only
     * through create.
     */
    public Object value;
    public final AddCardDependencies owner;

    public LaunchIdentityCoroutine(AddCardDependencies owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        final LaunchIdentityCoroutine coroutine = new LaunchIdentityCoroutine(owner, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        final var result = (LaunchIdentityCoroutine) create((ActionContext) context, (Continuation) continuation);
        return result.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);

        final Object state = ((ActionContext) value).state;
        // A null job and a finished job both count as not running, so a completed result-screen
        // run never blocks the next one.
        final Job runningJob = ((DiscountAlfaDialogViewModelState) state).errorJob;
        {
            if (runningJob != null && runningJob.isActive()) {
                return state;
            } else {
                // The launched coroutine receives the same context, and null as its continuation.
                final var job = BuildersKt.launch(
                        (ActionContext) value,  // scope
                        EmptyCoroutineContext.INSTANCE,  // context
                        CoroutineStart.DEFAULT,  // start
                        new ShowResultScreenCoroutine(owner, (ActionContext) value, null)
                );

                // The new job survives only in this returned copy. If the caller drops the copy,
                // the next call still sees the old errorJob.
                return DiscountAlfaDialogViewModelState.copy(
                        (DiscountAlfaDialogViewModelState) state,
                        null,                // screenConfig
                        null,                // screensContent
                        null,                // screensContentJob
                        job,                 // errorJob
                        null,
                        111
                );
            }
        }
    }
}
