package app.orders;

/**
 * Continuation for loadScreens(false); a finished result is wrapped in al.p_2 unless the call
 * suspended.
 */
public final class OrderDetailsContinuationHolder extends gl.c_2 {
    public Object result;
    public final OrdersViewModel owner;
    public int label;

    public OrderDetailsContinuationHolder(OrdersViewModel ordersViewModel, gl.c_2 continuation) {
        this.owner = ordersViewModel;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result = this.owner.loadScreens(false, this);
        if (result == fl.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return new al.p_2(result);
    }
}
