/*
 * Action handler that replaces the orders state with the one carried by the current action. It
 * copies every other field of OrdersViewModelState unchanged and starts no coroutine.
 */
package app.orders;

import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UpdateOrderSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public UpdateOrderSuspendAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is always 2, whatever value was passed to the constructor of the receiving
        // instance.
        UpdateOrderSuspendAction updateOrderSuspendAction = new UpdateOrderSuspendAction(2, continuation);
        updateOrderSuspendAction.L$0 = obj;
        return updateOrderSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateOrderSuspendAction) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The context's action must be an UpdateOrdersAction and its state an
        // OrdersViewModelState; any other types fail with a ClassCastException.
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only the second argument comes from the action, so the result equals the current state
        // except for whatever getOrdersState returns.
        return ((OrdersViewModelState) $this$coroutine.state).copy(((OrdersViewModelState) $this$coroutine.state).getClientInfo(), ((UpdateOrdersAction) $this$coroutine.action).getOrdersState(), ((OrdersViewModelState) $this$coroutine.state).getOrdersUiResolver(), ((OrdersViewModelState) $this$coroutine.state).getMainHeader(), ((OrdersViewModelState) $this$coroutine.state).getErrorJob(), ((OrdersViewModelState) $this$coroutine.state).getRefreshingJob(), ((OrdersViewModelState) $this$coroutine.state).getUiConfigJob(), ((OrdersViewModelState) $this$coroutine.state).getNoCards(), ((OrdersViewModelState) $this$coroutine.state).getCheckCardsJob(), ((OrdersViewModelState) $this$coroutine.state).getCheckUnreadJob(), ((OrdersViewModelState) $this$coroutine.state).isValvotraSwitchOff(), ((OrdersViewModelState) $this$coroutine.state).getGetClientInfoJob());
    }
}
