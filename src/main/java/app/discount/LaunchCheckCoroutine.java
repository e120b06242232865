/*
 * Starts loading screen content for the discount dialog unless a load is already running. Given an
 * ActionContext, it reads the dialog state. If screensContentJob is active, it returns the state
 * untouched. Otherwise it launches FetchScreenContentCoroutine in the context's scope and returns
 * a copy of the state marked Loading that records the new job. Later calls check that recorded
 * job, so repeated triggers while a fetch runs start no second fetch.
 */
package app.discount;

import app.addcard.AddCardDependencies;
import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.Resource;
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

public final class LaunchCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The ActionContext passed to create. invokeSuspend casts it, so it must be set through
     * create.
     */
    public Object result;
    public final AddCardDependencies owner;

    public LaunchCheckCoroutine(AddCardDependencies owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        final LaunchCheckCoroutine coroutine = new LaunchCheckCoroutine(owner, continuation);
        coroutine.result = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        // Each invoke runs a fresh copy bound to the given context, starting immediately with Unit
        // as the prior result.
        final var result = (LaunchCheckCoroutine) this.create((ActionContext) context, (Continuation) continuation);
        return result.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object state = ((ActionContext) this.result).state;
        Job runningJob = ((DiscountAlfaDialogViewModelState) state).getScreensContentJob();
        {
            // Example: a first call finds no job and launches one. A second call while it runs
            // sees isActive true and returns the same state object. Once the job completes or is
            // cancelled, isActive is false and the next call starts a new fetch.
            if (runningJob != null && runningJob.isActive()) {
                return state;
            } else {
                // The fetch coroutine receives the same context it is launched in, with the
                // default context and start mode.
                final var job = BuildersKt.launch(
                        (ActionContext) this.result,
                        EmptyCoroutineContext.INSTANCE,  // context
                        CoroutineStart.DEFAULT,  // start
                        new FetchScreenContentCoroutine(owner, (ActionContext) this.result)
                );

                DiscountAlfaDialogViewModelState viewModelState = (DiscountAlfaDialogViewModelState) state;
                var resource = Resource.Companion;
                resource.getClass();
                // Every field other than screensContent and screensContentJob is carried over from
                // the current state.
                return viewModelState.copy(
                        viewModelState.getScreenId(),
                        viewModelState.getScreenConfig(),
                        Loading.INSTANCE,    // screensContent
                        job,                 // screensContentJob
                        viewModelState.getErrorJob(),
                        viewModelState.getOnClose(),
                        viewModelState.getButtonConfig()
                );
            }
        }
    }
}
