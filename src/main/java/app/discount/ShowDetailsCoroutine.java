package app.discount;

import app.startup.StateReducer;
import app.state2.ActionContext;

/**
 * Launches the reducer with variant 2 and returns the state unchanged.
 */
public final class ShowDetailsCoroutine extends gl.i_2 implements pl.n {

    public Object value;

    @Override
    public final el.c_2 create(Object value, el.c_2 continuation) {
        ShowDetailsCoroutine coroutine = new ShowDetailsCoroutine(2, continuation);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object context, Object continuation) {
        ShowDetailsCoroutine coroutine = (ShowDetailsCoroutine) create((ActionContext) context, (el.c_2) continuation);
        return coroutine.invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        fl.a_2 suspended = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(result);

        ActionContext ctx = (ActionContext) value;

        StateReducer stateReducer = new StateReducer(ctx, 2);
        // The reducer is launched, not awaited, so the returned state is the state before it runs.
        ctx.launch(stateReducer);

        return ctx.state;
    }

    public ShowDetailsCoroutine(int arity, el.c_2 continuation) {
        super(arity, continuation);
    }
}
