/*
 * Starts the template action coroutine for an AppState unless one is already running. It reads
 * doTemplateActionJob from the current state. When that job is null or no longer active, it
 * launches TemplateActionCoroutine with async in the action context's own scope. It then reduces
 * the state through StateCopier index 0, which copies the AppState with the new job as the third
 * argument to copy$default.
 */
package app.startup;

import app.state2.ActionContext;
import com.google.crypto.tink.internal.t_2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class EnsureStartedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * The same dependency object goes to every TemplateActionCoroutine and to each copy made in
     * create.
     */
    public final t_2 deps;

    public EnsureStartedLambda(t_2 dependencies, Continuation continuation) {
        super(2, continuation);
        this.deps = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContext actionContext = (ActionContext) this.result;
        AppState appState = (AppState) actionContext.state;
        Job job = appState.doTemplateActionJob;
        // Only one template action job runs at a time.
        if (!(job == null || !job.isActive())) {
            return appState;
        }
        t_2 dependencies = this.deps;
        actionContext.reduce(new StateCopier(BuildersKt.async(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TemplateActionCoroutine(dependencies, actionContext, actionContext, null)), 0));
        // Returns the AppState captured before reduce, so the object handed back may not carry the
        // new job.
        return appState;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((EnsureStartedLambda) create((ActionContext) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EnsureStartedLambda ensureStartedLambda = new EnsureStartedLambda(this.deps, continuation);
        ensureStartedLambda.result = obj;
        return ensureStartedLambda;
    }
}
