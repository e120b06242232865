/*
 * Coroutine step that starts an error-report coroutine for the order details view model and
 * returns the state unchanged. Unlike the loaders beside it, it keeps no job in state and checks
 * none. Each call therefore launches a new ErrorReportCoroutine, even if an earlier one is still
 * running.
 */
package app.payment2;

import app.state2.ActionContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ErrorReporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object input;
    public final OrderDetailsViewModel deps;

    public ErrorReporter(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ErrorReporter reporter = new ErrorReporter(this.deps, continuation2);
        reporter.input = obj;
        return reporter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorReporter) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(obj);
        // Launched in the action context's scope with default start. The returned Job is
        // discarded, so this step cannot cancel or await it.
        BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorReportCoroutine(actionContext, this.deps, null));
        return actionContext.state;
    }
}
