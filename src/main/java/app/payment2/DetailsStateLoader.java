/*
 * Coroutine step for the early repayment forbiddance screen that starts a details-loading
 * coroutine only when none is running. invokeSuspend checks the result job held in state. If no
 * job is running, it launches DetailsLoadCoroutine with the dependencies and the context, then
 * returns a copy of the state holding the new job. Otherwise it returns the state unchanged.
 */
package app.payment2;

import app.di.PaymentDependencies;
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

public final class DetailsStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final PaymentDependencies deps;

    public DetailsStateLoader(PaymentDependencies locationTracker, Continuation continuation2) {
        super(2, continuation2);
        this.deps = locationTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        DetailsStateLoader loader = new DetailsStateLoader(this.deps, continuation2);
        loader.input = obj;
        return loader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DetailsStateLoader) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        EarlyRepaymentForbiddanceViewModelState composerImpl = (EarlyRepaymentForbiddanceViewModelState) actionContext.state;
        Job job = composerImpl.getResultJob();
        // A finished or cancelled job counts as absent, so a new load may start. While a job is
        // active, repeated actions are ignored.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new DetailsLoadCoroutine(this.deps, actionContext).run((Continuation) continuation));
            // Only the last slot, the result job, takes the new job. Screen id, config, content,
            // dismiss action and screens-config job are copied.
            return composerImpl.copy(composerImpl.getScreenId(), composerImpl.getScreenConfig(), composerImpl.getContent(), composerImpl.getDismissAction(), composerImpl.getScreensConfigJob(), deferred);
        }
        return composerImpl;
    }
}
