package app.orders;

import app.clientinfo.ClientInfoLoading;
import app.client.info.ClientInfoState;

/**
 * Same predicate as PredicateSuspendAction: true for any state but ClientInfoLoading.
 */
public final class DeliveryPredicateSuspendAction extends gl.i_2 implements pl.n {
    public Object L$0;

    public DeliveryPredicateSuspendAction(int i, el.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        DeliveryPredicateSuspendAction deliveryPredicateSuspendAction = new DeliveryPredicateSuspendAction(2, continuation);
        deliveryPredicateSuspendAction.L$0 = obj;
        return deliveryPredicateSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeliveryPredicateSuspendAction) create((ClientInfoState) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ClientInfoState it = (ClientInfoState) this.L$0;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        return Boolean.valueOf(!(it instanceof ClientInfoLoading));
    }
}
