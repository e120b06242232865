/*
 * Coroutine body that locks the view model's screenLock with LocationReceiver.INSTANCE and then
 * finishes. It has no suspension point, so the lock call runs during invoke itself.
 */
package app.payment2;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ClearSelection extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The view model whose screenLock is locked.
     */
    public final OrderPaymentViewModel2 this$0;

    public ClearSelection(OrderPaymentViewModel2 orderPaymentViewModel2, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = orderPaymentViewModel2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is not kept; each new instance carries only the view model.
        return new ClearSelection(this.this$0, continuation2);
    }

    public final Object invoke(Object obj, Object obj2) {
        ClearSelection clearSelection = (ClearSelection) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned, which is also what
        // invokeSuspend itself returns.
        clearSelection.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.this$0.screenLock.lock(LocationReceiver.INSTANCE);
        return Unit.INSTANCE;
    }
}
