/*
 * Suspend lambda that hands an InitializeWithScreenInput built from a stored string to an
 * EventChannel's dispatch and finishes without suspending.
 */
package app.events;

import app.navigation.InitializeWithScreenInput;
import app.screens.EventChannel;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class EmitEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventChannel this$0;
    public final String input;

    @Override
    public final Object invoke(Object t, Object cVar) {
        // Builds a fresh instance for the given scope and continuation via create, then runs its
        // body once with Unit as the resume value; the result returned is Unit.
        EmitEventCoroutine coroutine = (EmitEventCoroutine) create((CoroutineScope) t, (Continuation) cVar);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    public EmitEventCoroutine(EventChannel this$0, String str, Continuation cVar) {
        // Arity 2 matches the scope and continuation parameters of invoke.
        super(2, cVar);
        this.this$0 = this$0;
        this.input = str;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if obj is a failed Result, before anything is dispatched.
        ResultKt.throwOnFailure(obj);
        this.this$0.dispatch(new InitializeWithScreenInput(this.input));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation cVar) {
        return new EmitEventCoroutine(this.this$0, this.input, cVar);
    }
}
