/*
 * Runs as a coroutine body that compares the progress reported by progressProvider with a
 * completed flag held in completedState. When progress first reaches 1, it sets the flag and calls
 * navigator.a(23). create copies the three captured values into a fresh instance bound to the new
 * continuation, and invoke runs that instance's body at once; the body has no suspension point.
 */
package app.ui.content;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import e1.o_2;


import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ProgressCompletionEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final o_2 progressProvider;
    public final H1.a_2 navigator;
    public final MutableState completedState;

    public ProgressCompletionEffect(o_2 progressProvider, H1.a_2 navigator, MutableState completedState, Continuation completion) {
        super(2, completion);
        this.progressProvider = progressProvider;
        this.navigator = navigator;
        this.completedState = completedState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProgressCompletionEffect(this.progressProvider, this.navigator, this.completedState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ProgressCompletionEffect effect = (ProgressCompletionEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        o_2 provider = this.progressProvider;
        float progress = provider.a();
        MutableState completed = this.completedState;
        // Fires once when progress reaches 1 and re-arms when it drops below again.
        if (progress >= 1.0f && !((Boolean) completed.getValue()).booleanValue()) {
            completed.setValue(Boolean.TRUE);
            this.navigator.a(23);
        } else if (provider.a() < 1.0f && ((Boolean) completed.getValue()).booleanValue()) {
            completed.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
