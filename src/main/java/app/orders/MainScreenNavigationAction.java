/*
 * Coroutine body that passes the fixed key "main_screen" to the stored callback once. The scope
 * argument is ignored and the body never suspends.
 */
package app.orders;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainScreenNavigationAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the screen key and is called exactly once per invoke.
     */
    public final Function1 action;

    public MainScreenNavigationAction(Continuation continuation, Function1 function1) {
        super(2, continuation);
        this.action = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, all sharing the same callback.
        return new MainScreenNavigationAction(continuation, this.action);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MainScreenNavigationAction mainScreenNavigationAction = (MainScreenNavigationAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded, and invoke returns Unit regardless.
        mainScreenNavigationAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.action.invoke("main_screen");
        return Unit.INSTANCE;
    }
}
