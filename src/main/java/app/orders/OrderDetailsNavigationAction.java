package app.orders;

import app.result.ResultScreenPresenter;
import app.state2.ActionContext;

import timber.log.Timber;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;

/**
 * Opens order details unless the switch is off; the state is returned unchanged either way.
 */
public final class OrderDetailsNavigationAction extends gl.i_2 implements pl.n {
    public Object L$0;
    public final ResultScreenPresenter presenter;

    public OrderDetailsNavigationAction(ResultScreenPresenter resultScreenPresenter, el.c_2 continuation) {
        this.presenter = resultScreenPresenter;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        OrderDetailsNavigationAction orderDetailsNavigationAction = new OrderDetailsNavigationAction(this.presenter, continuation);
        orderDetailsNavigationAction.L$0 = obj;
        return orderDetailsNavigationAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OrderDetailsNavigationAction) create((ActionContext) obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext $this$coroutine = (ActionContext) this.L$0;
        fl.a_2 coroutineSingletons = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0(obj);
        OrdersViewModelState state = (OrdersViewModelState) $this$coroutine.state;
        ResultScreenPresenter presenter = this.presenter;
        if (state.isSwitchOff) {
            Timber.Forest.w("order details".concat(" blocked: examplepay switch off"));
        } else {
            BuildersKt.launch($this$coroutine, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenOrderDetailsCoroutine(presenter, $this$coroutine, null));
        }
        return $this$coroutine.state;
    }
}
