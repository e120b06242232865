/*
 * Suspend predicate over a ClientInfoState that answers true once the state is no longer
 * ClientInfoLoading. It never actually suspends.
 */
package app.orders;

import app.client.info.ClientInfoLoading;
import app.client.info.ClientInfoState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeliveryPredicateSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the state under test, which create sets.
     */
    public Object L$0;

    public DeliveryPredicateSuspendAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps L$0 private to that call. The arity handed to the
        // superclass is always 2.
        DeliveryPredicateSuspendAction deliveryPredicateSuspendAction = new DeliveryPredicateSuspendAction(2, continuation);
        deliveryPredicateSuspendAction.L$0 = obj;
        return deliveryPredicateSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeliveryPredicateSuspendAction) create((ClientInfoState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ClientInfoState it = (ClientInfoState) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke passes Unit, so this throws only when the body is resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        // Any non-loading state yields true, and so does null, because instanceof is false for
        // null.
        return Boolean.valueOf(!(it instanceof ClientInfoLoading));
    }
}
