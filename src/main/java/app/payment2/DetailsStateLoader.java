package app.payment2;

import app.dispatch.LocationTracker;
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

/**
 * Launches the details load unless the composer's job is still active.
 */
public final class DetailsStateLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final LocationTracker deps;

    public DetailsStateLoader(LocationTracker locationTracker, Continuation continuation2) {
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
        ComposerImpl composerImpl = (ComposerImpl) actionContext.state;
        Job job = composerImpl.job;
        // Null or inactive job means no load in progress, so a new one may start.
        if (job == null || !job.isActive()) {
            Job deferred = BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DetailsLoadCoroutine(this.deps, actionContext, null));
            // Only the job field is replaced; the mask keeps the other fields.
            return ComposerImpl.copy(composerImpl, null, null, null, deferred, 31);
        }
        return composerImpl;
    }
}
