/*
 * Coroutine body that, run against an ActionContext, records the no-data error-screen analytics
 * event and then launches a StateReducer on that same context. create binds a fresh copy to the
 * context it is given, and invoke runs that copy at once through invokeSuspend, so each invocation
 * works on its own collector. The body never suspends and hands back the context's state as it
 * stands.
 */
package app.auth.confirmation;

import analytics.AnalyticsManager;
import app.cards.analytics.AnalyticsEvent;
import app.dispatch.LocationTracker;
import app.startup.StateReducer;
import app.state2.ActionContext;
import com.valvotra.bnpl.analytics.AnalyticsEventParameters;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorScreenNoDataHandler
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    /**
     * The ActionContext this run works on; set only by create and cast back in invokeSuspend.
     */
    public Object collector;
    public final LocationTracker deps;

    public ErrorScreenNoDataHandler(
            LocationTracker deps,
            Continuation continuation
    ) {
        super(2, continuation);
        this.deps = deps;
    }

    @Override
    public final Continuation create(
            Object collector,
            Continuation continuation
    ) {

        ErrorScreenNoDataHandler handler =
                new ErrorScreenNoDataHandler(
                        deps,
                        continuation
                );

        handler.collector = collector;

        return handler;
    }

    @Override
    public final Object invoke(
            Object ctx,
            Object continuation
    ) {

        return ((ErrorScreenNoDataHandler) create(
                (ActionContext) ctx,
                (Continuation) continuation
        )).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            Object result
    ) {

        ActionContext container =
                (ActionContext) collector;

        CoroutineSingletons suspended =
                CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows if the coroutine was resumed with a failure, so neither the event nor the
        // reducer runs after an error.
        ResultKt.throwOnFailure(result);

        LocationTracker dp = deps;

        // Same key that ScreenConfigLoader uses in its VersionedRef to look up the error screen
        // texts.
        AnalyticsEvent event =
                new AnalyticsEvent(
                        new AnalyticsEventParameters(
                                "error_screen_auth_id_no_data",
                                null,
                                6
                        )
                );

        ((AnalyticsManager)
                dp.analyticsManager)
                .track(event);

        container.launch(
                new StateReducer(container, 22)
        );

        // Returned unchanged; nothing in this body assigns state.
        return container.state;
    }
}
