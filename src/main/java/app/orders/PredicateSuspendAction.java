package app.orders;

import app.clientinfo.ClientInfoLoading;
import app.client.info.ClientInfoState;

/**
 * Predicate that holds for every client info state except ClientInfoLoading, for instance to wait
 * until loading ends.
 */
public final class PredicateSuspendAction extends gl.i_2 implements pl.n {
    public Object L$0;

    public PredicateSuspendAction(int i, el.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        PredicateSuspendAction predicateSuspendAction = new PredicateSuspendAction(2, continuation);
        predicateSuspendAction.L$0 = obj;
        return predicateSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PredicateSuspendAction) create((ClientInfoState) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ClientInfoState it = (ClientInfoState) this.L$0;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        return Boolean.valueOf(!(it instanceof ClientInfoLoading));
    }
}
