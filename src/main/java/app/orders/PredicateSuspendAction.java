/*
 * Suspend predicate that reports whether a ClientInfoState has left the loading state. It returns
 * true for anything that is not ClientInfoLoading, without suspending.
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

public final class PredicateSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    public PredicateSuspendAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores this instance's own L$0 and builds a new instance for each value.
        PredicateSuspendAction predicateSuspendAction = new PredicateSuspendAction(2, continuation);
        predicateSuspendAction.L$0 = obj;
        return predicateSuspendAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The value reaches invokeSuspend only through L$0; the Unit argument carries nothing.
        return ((PredicateSuspendAction) create((ClientInfoState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ClientInfoState it = (ClientInfoState) this.L$0;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null state also gives true, because instanceof is false for null.
        return Boolean.valueOf(!(it instanceof ClientInfoLoading));
    }
}
