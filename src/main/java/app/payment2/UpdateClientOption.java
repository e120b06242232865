/*
 * Reducer step for SelectLoanOption: when the order details hold data, it dispatches a
 * DateChangeAction with the selected option id, those details and true. It then returns the state
 * unchanged.
 */
package app.payment2;

import app.loyalty.OrderDetails;
import app.state2.ActionContext;
import app.state2.Resource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class UpdateClientOption extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object context;

    public UpdateClientOption(int i, Continuation continuation2) {
        super(i, continuation2);
    }

    public final Continuation create(Object obj, Continuation continuation2) {
        UpdateClientOption shwoDiscountPreview = new UpdateClientOption(2, continuation2);
        shwoDiscountPreview.context = obj;
        return shwoDiscountPreview;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateClientOption) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.context;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // dataOrNull gives null when the resource holds no data, so a selection made then is
        // dropped without a dispatch.
        OrderDetails orderDetails = (OrderDetails) Resource.dataOrNull(((OrderDetailsViewModelState) actionContext.state).getOrderDetails());
        if (orderDetails != null) {
            // The action must be a SelectLoanOption or this cast throws. The dispatch happens
            // inside the step, before the unchanged state is returned.
            actionContext.dispatch(new DateChangeAction(((SelectLoanOption) actionContext.action).optionId, orderDetails, true));
        }
        return actionContext.state;
    }
}
