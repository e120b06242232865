/*
 * Forwards the event carried by a SendAnalyticsEvent action to an AnalyticsManager and returns the
 * context's current state. The manager is deps field b, cast on each run. The action is also cast,
 * so the step must only run for SendAnalyticsEvent actions or the cast throws before anything is
 * tracked.
 */
package app.startup;

import analytics.AnalyticsManager;
import app.state2.ActionContext;
import com.google.crypto.tink.internal.t_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class ForwardAnalyticsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Passed unchanged into each copy that create makes.
     */
    public final t_2 deps;

    public ForwardAnalyticsLambda(t_2 dependencies, Continuation continuation) {
        super(2, continuation);
        this.deps = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContext actionContext = (ActionContext) this.result;
        t_2 dependencies = this.deps;
        ((AnalyticsManager) dependencies.b).track(((SendAnalyticsEvent) actionContext.action).event);
        return actionContext.state;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ForwardAnalyticsLambda) create((ActionContext) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ForwardAnalyticsLambda forwardAnalyticsLambda = new ForwardAnalyticsLambda(this.deps, continuation);
        forwardAnalyticsLambda.result = obj;
        return forwardAnalyticsLambda;
    }
}
