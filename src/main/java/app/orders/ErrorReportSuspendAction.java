/*
 * Coroutine body that forwards the failure stored in an OrderListContent to an error callback, if
 * one is present. The scope argument is not used. invoke runs the body immediately and always
 * returns Unit.
 */
package app.orders;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ErrorReportSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OrderListContent content;
    /**
     * Receives the Throwable. It is called at most once per run.
     */
    public final Function1 onError;

    public ErrorReportSuspendAction(OrderListContent orderListContent, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.content = orderListContent;
        this.onError = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance that shares the same content and callback.
        return new ErrorReportSuspendAction(this.content, this.onError, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorReportSuspendAction errorReportSuspendAction = (ErrorReportSuspendAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        errorReportSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // errorFailure is read when the body runs, not at construction, so a failure set after
        // creation is still reported.
        Throwable th = this.content.errorFailure;
        if (th != null) {
            // When errorFailure is null, nothing is reported.
            this.onError.invoke(th);
        }
        return Unit.INSTANCE;
    }
}
