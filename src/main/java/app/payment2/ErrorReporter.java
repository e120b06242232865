package app.payment2;

import app.state2.ActionContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Launches error reporting work without changing the state.
 */
public final class ErrorReporter extends gl.i_2 implements pl.n {

    public Object input;
    public final OrderDetailsViewModel deps;

    public ErrorReporter(OrderDetailsViewModel orderDetailsViewModel, el.c_2 continuation2) {
        super(2, continuation2);
        this.deps = orderDetailsViewModel;
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        ErrorReporter reporter = new ErrorReporter(this.deps, continuation2);
        reporter.input = obj;
        return reporter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorReporter) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;

        X7.a_2.N0(obj);
        // No job is stored, so repeated dispatches can each start their own reporting.
        BuildersKt.launch(actionContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ErrorReportCoroutine(actionContext, this.deps, null));
        return actionContext.state;
    }
}
