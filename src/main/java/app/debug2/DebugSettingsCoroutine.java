/*
 * Coroutine body that checks a DebugScreenState for a snackbar message and, if one is set, starts
 * ShowSnackbarCoroutine with the navigator and that state. The job is launched in a scope captured
 * at construction. invoke makes a fresh copy through create and runs invokeSuspend directly;
 * nothing here suspends, so the call returns Unit right after the launch.
 */
package app.debug2;

import kotlin.Unit;


import app.debug.mvi.DebugScreenState;

import material.Navigator;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DebugSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DebugScreenState action;
    public final CoroutineScope scope;
    public final Navigator navigator;

    public DebugSettingsCoroutine(DebugScreenState debugScreenState, CoroutineScope coroutineScope, Navigator navigator, Continuation continuation2) {
        super(2, continuation2);
        this.action = debugScreenState;
        this.scope = coroutineScope;
        this.navigator = navigator;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        // create ignores its argument and reuses the captured scope, so the snackbar job belongs
        // to that scope and not to the scope that runs this body.
        CoroutineScope coroutineScope = this.scope;
        Navigator navigator = this.navigator;
        return new DebugSettingsCoroutine(this.action, coroutineScope, navigator, continuation2);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((DebugSettingsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        DebugScreenState state = this.action;
        String str = state.snackbarMessage;
        Unit unit = Unit.INSTANCE;
        // A null message means there is nothing to show, so no job starts. The launched job runs
        // on its own, and this body returns without waiting for it.
        if (str != null) {
            ShowSnackbarCoroutine coroutine = new ShowSnackbarCoroutine(this.navigator, state, null);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        }
        return unit;
    }
}
