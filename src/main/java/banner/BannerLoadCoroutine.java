/*
 * Starts the banner action job only when none is running. Given an ActionContext, it checks the
 * state's actionJob. If that job is active, the state is returned as it is. Otherwise it launches
 * a job that runs BannerActionCoroutine for this context and navigator, and returns a copy of the
 * state carrying that job.
 */
package banner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.state2.ActionContext;
import app.state2.Tagged;
import kotlin.ResultKt;

public final class BannerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ActionContext set by create and read in invokeSuspend.
     */
    public Object context;
    public final OrderDetailsNavigator navigator;

    public BannerLoadCoroutine(OrderDetailsNavigator orderDetailsNavigator, Continuation continuation) {
        super(2, continuation);
        this.navigator = orderDetailsNavigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BannerLoadCoroutine coroutine = new BannerLoadCoroutine(this.navigator, continuation);
        coroutine.context = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates an instance bound to the context and runs it immediately with Unit.
        return ((BannerLoadCoroutine) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Tagged tagged = actionContext.state;
        Job job = ((BannersViewModelState) tagged).actionJob;
        // An active actionJob means an action is still being handled; the same state object is
        // returned so nothing restarts.
        if (job != null && job.isActive()) {
            return tagged;
        }
        // Each start builds a new BannerActionCoroutine and passes the launch scope and
        // continuation through to its invokeSuspend.
        Job launched = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new BannerActionCoroutine(actionContext, this.navigator).invokeSuspend(scope, (Continuation) continuation));
        return BannersViewModelState.copy$default((BannersViewModelState) tagged, null, null, null, null, null, launched, null, 1439);
    }
}
