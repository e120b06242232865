/*
 * Runs once as a coroutine body that prepares the result content from a ShowAction and emits it to
 * an ActionContext as a reducer action. When a certain value on the host is present, it also sends
 * an analytics event. Any RuntimeException is logged and emitted as a separate reducer action, so
 * that failures reach the state rather than the scope.
 */
package app.result3;

import analytics.AnalyticsManager;
import app.state2.ActionContext;
import app.state4.ActionReducer;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.util2.o_2;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;
import v0.ShowAction;
import kotlin.ResultKt;

public final class ResultFetchAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShowAction host;
    public final ActionContext emitter;

    public ResultFetchAction(ShowAction host, ActionContext emitter, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.emitter = emitter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ResultFetchAction(this.host, this.emitter, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body straight away and returns Unit, ignoring invokeSuspend's value, because
        // the body always completes without suspending.
        ResultFetchAction action = (ResultFetchAction) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        final ActionContext emitter = this.emitter;
        final ShowAction host = this.host;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            // Content comes from ShowAction.b applied to host.f(). A RuntimeException thrown here
            // or further down goes to the catch, and in that case no success action is emitted.
            final PreparedContent emittedUis = ShowAction.b(host, host.f());
            emitter.launch(new ActionReducer(emittedUis, 18));
            // The analytics event is sent only when host.f().a.e is non-null, and only after the
            // content has been emitted.
            if (host.f().a.e != null) {
                final AnalyticsManager analyticsManager = host.f;
                analyticsManager.a(o_2.d(host.g, host.f().a.a));
            }
        } catch (RuntimeException e) {
            Timber.Forest.d(e);
            emitter.launch(new ActionReducer(e, 19));
        }
        return Unit.INSTANCE;
    }
}
