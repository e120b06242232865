/*
 * Coroutine step for the early repayment forbiddance screen that starts loading its screen configs
 * and marks the content as loading. invokeSuspend reads the screens-config job from state. Only
 * when that job is null or no longer active does it launch a Feature run with the payment
 * dependencies and the context. The returned copy sets content to Loading and stores the new job
 * in the screens-config slot, keeping the result job used by the details loader.
 */
package app.payment2;

import app.di.PaymentDependencies;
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

public final class InitialStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final PaymentDependencies deps;

    public InitialStateLoader(PaymentDependencies locationTracker, Continuation continuation2) {
        super(2, continuation2);
        this.deps = locationTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        InitialStateLoader loader = new InitialStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitialStateLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        EarlyRepaymentForbiddanceViewModelState composerImpl = (EarlyRepaymentForbiddanceViewModelState) actionContext.state;
        Job job = composerImpl.getScreensConfigJob();
        // An active job makes this a no-op that returns the state as read, so the content is not
        // reset to Loading while a load is under way.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new Feature(this.deps, actionContext).run((Continuation) continuation));
            Resource.Companion companion = Resource.Companion;
            return composerImpl.copy(composerImpl.getScreenId(), composerImpl.getScreenConfig(), Loading.INSTANCE, composerImpl.getDismissAction(), deferred, composerImpl.getResultJob());
        }
        return composerImpl;
    }
}
