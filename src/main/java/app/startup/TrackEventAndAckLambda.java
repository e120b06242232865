/*
 * Tracks the analytics event for a DisplayUserNotification action, then updates state through
 * StateReducer index 0 built on the same context. The event comes from FlagsUtil.buildEvent with
 * the EventTemplate in deps field c and the notification's event name, and it goes to the
 * AnalyticsManager in field b. Unlike the OnDisplayNotification tracker, this step casts to
 * DisplayUserNotification and reduces the state after tracking.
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

public final class TrackEventAndAckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final t_2 deps;

    public TrackEventAndAckLambda(t_2 dependencies, Continuation continuation) {
        super(2, continuation);
        this.deps = dependencies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ActionContext actionContext = (ActionContext) this.result;
        t_2 dependencies = this.deps;
        AnalyticsEvent analyticsEvent = FlagsUtil.buildEvent((EventTemplate) dependencies.c, ((DisplayUserNotification) actionContext.action).userNotification.eventName());
        ((AnalyticsManager) dependencies.b).track(analyticsEvent);
        // Runs only after track returns, so a throw while building or tracking leaves the state
        // unreduced. The state returned below is read after this reduce.
        actionContext.reduce(new StateReducer(actionContext, 0));
        return actionContext.state;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((TrackEventAndAckLambda) create((ActionContext) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrackEventAndAckLambda trackEventAndAckLambda = new TrackEventAndAckLambda(this.deps, continuation);
        trackEventAndAckLambda.result = obj;
        return trackEventAndAckLambda;
    }
}
