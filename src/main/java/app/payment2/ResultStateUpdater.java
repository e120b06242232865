package app.payment2;

import app.state2.ActionContext;

/**
 * Reducer step that copies the SetFlag action's flag into the order details state.
 */
public final class ResultStateUpdater extends gl.i_2 implements pl.n {

    public Object input;

    public ResultStateUpdater(int n, el.c_2 continuation2) {
        super(n, continuation2);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation2) {
        // Always constructed with arity 2, whatever arity this instance was built with.
        ResultStateUpdater updater = new ResultStateUpdater(2, continuation2);
        updater.input = obj;
        return updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResultStateUpdater) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.input;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        // Every other field is passed as null or false and the mask keeps them from the current
        // state, so only the flag changes.
        return OrderDetailsViewModelState.copy((OrderDetailsViewModelState) actionContext.state, null, null, null, null, null, null, null, null, null, null,
                ((SetFlag) actionContext.action).flag, null, null, null, null, null, null, null, null, false, null, null, null, null, 67106815);
    }
}
