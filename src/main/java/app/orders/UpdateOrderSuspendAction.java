package app.orders;

import app.state2.ActionContext;

/**
 * Copies the orders state carried by the UpdateOrdersAction into the current state.
 */
public final class UpdateOrderSuspendAction extends gl.i_2 implements pl.n {
    public Object L$0;

    public UpdateOrderSuspendAction(int i, el.c_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        UpdateOrderSuspendAction updateOrderSuspendAction = new UpdateOrderSuspendAction(2, continuation);
        updateOrderSuspendAction.L$0 = obj;
        return updateOrderSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateOrderSuspendAction) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        // Mask 4093 replaces only the first field.
        return OrdersViewModelState.copy$default((OrdersViewModelState) $this$coroutine.state, ((UpdateOrdersAction) $this$coroutine.action).ordersState, null, null, null, null, null, false, null, null, false, null, 4093);
    }
}
