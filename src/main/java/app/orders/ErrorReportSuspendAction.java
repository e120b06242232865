package app.orders;

import kotlinx.coroutines.CoroutineScope;

/**
 * Passes errorFailure to onError when it is set; a null failure does nothing.
 */
public final class ErrorReportSuspendAction extends gl.i_2 implements pl.n {
    public final OrderListContent content;
    public final pl.k onError;

    public ErrorReportSuspendAction(OrderListContent orderListContent, pl.k function1, el.c_2 continuation) {
        this.content = orderListContent;
        this.onError = function1;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        return new ErrorReportSuspendAction(this.content, this.onError, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ErrorReportSuspendAction errorReportSuspendAction = (ErrorReportSuspendAction) create((CoroutineScope) obj, (el.c_2) obj2);
        al.C_2 unit = al.C_2.a;
        errorReportSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        Throwable th = this.content.errorFailure;
        if (th != null) {
            this.onError.invoke(th);
        }
        return al.C_2.a;
    }
}
