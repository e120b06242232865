/*
 * Suspend lambda run against an ActionContext that starts a verify job unless one is already
 * running. invoke binds a fresh copy to the context and runs its body at once; the body reads the
 * OfferFlowState, launches VerifyJob in the context's scope and returns a copied state holding
 * Loading and the new job.
 */
package app.card.flow;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;

import app.device.probe.ActionBarBinding;
import app.state2.ActionContext;
import app.state2.Loading;
import app.state2.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CardFlowAccountSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final ActionBarBinding source;

    public CardFlowAccountSuspend(ActionBarBinding source, Continuation completion) {
        super(2, completion);
        this.source = source;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each call gets its own instance sharing source, so a running lambda's scope is not
        // overwritten.
        CardFlowAccountSuspend lambda = new CardFlowAccountSuspend(source, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CardFlowAccountSuspend) create((ActionContext) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ActionContext context = (ActionContext) scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result.
        ResultKt.throwOnFailure(result);
        State state = context.state;
        Job job = ((OfferFlowState) state).submitJob;
        // a running submit job is left alone
        if (job != null && job.isActive()) {
            return state;
        }
        // The context is the coroutine scope, and default start lets the job begin without waiting
        // for a caller.
        Job submitJob = BuildersKt.launch(context, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VerifyJob(source, context, null));
        OfferFlowState currentState = (OfferFlowState) state;
        return OfferFlowState.copy(currentState, Loading.INSTANCE, submitJob, null, 9);
    }
}
