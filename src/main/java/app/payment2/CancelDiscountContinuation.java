package app.payment2;

import app.state2.ActionContext;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * For `LogOptionLostDiscount` (`new CancelDiscountContinuation(actionContext, this$0, null)`, in no file): the
 * job it launches for `SpecialAlfaOptionAction`, which cancels the option's discount `CancelDiscountContinuationKt`.
 */
public final class CancelDiscountContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    private final ActionContext actionContext;
    private final OrderDetailsViewModel deps;
    private int label;

    public CancelDiscountContinuation(ActionContext actionContext, OrderDetailsViewModel deps, Continuation continuation) {
        super(2, continuation);
        this.actionContext = actionContext;
        this.deps = deps;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CancelDiscountContinuation(this.actionContext, this.deps, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CancelDiscountContinuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.label == 0) {
            this.label = 1;
            Object result = CancelDiscountContinuationKt.cancelDiscount(this.deps, this.actionContext, this);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) return result;
        }
        return Unit.INSTANCE;
    }
}
