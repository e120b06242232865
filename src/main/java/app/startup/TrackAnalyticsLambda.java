/*
 * Records an analytics event when an OnDisplayNotification action is handled, then returns the
 * context's current state. FlagsUtil.buildEvent builds the event from the EventTemplate in deps
 * field c and the event name of the action's user notification. The event then goes to the
 * AnalyticsManager in field b. Both fields and the action are cast on each run, so any other
 * action type makes the step throw before anything is tracked.
 */
package app.startup;

import analytics.AnalyticsManager;
import analytics.EventTemplate;
import app.state2.ActionContext;
import app.ui.util2.FlagsUtil;
import com.google.crypto.tink.internal.t_2;
import com.valvotra.bnpl.analytics.AnalyticsEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.ResultKt;

public final class TrackAnalyticsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * Passed unchanged into each copy that create makes.
     */
    public final t_2 deps;

    public TrackAnalyticsLambda(t_2 dependencies, Continuation continuation) {
        super(2, continuation);
        this.deps = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContext actionContext = (ActionContext) this.result;
        t_2 dependencies = this.deps;
        // The event is built before tracking, so if buildEvent throws, nothing is sent.
        AnalyticsEvent analyticsEvent = FlagsUtil.buildEvent((EventTemplate) dependencies.c, ((OnDisplayNotification) actionContext.action).userNotification.eventName());
        ((AnalyticsManager) dependencies.b).track(analyticsEvent);
        return actionContext.state;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TrackAnalyticsLambda) create((ActionContext) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrackAnalyticsLambda trackAnalyticsLambda = new TrackAnalyticsLambda(this.deps, continuation);
        trackAnalyticsLambda.result = obj;
        return trackAnalyticsLambda;
    }
}
