/*
 * Coroutine body that, each time it runs, reads the current Dp held by scaleState and passes it to
 * onScale. create binds a fresh instance carrying the same two captured values to the new
 * continuation, and invoke runs its body at once; the body never suspends.
 */
package app.ui.content;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ScaleCollectEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 onScale;
    public final State scaleState;

    public ScaleCollectEffect(Function1 onScale, State scaleState, Continuation completion) {
        super(2, completion);
        this.onScale = onScale;
        this.scaleState = scaleState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ScaleCollectEffect(this.onScale, this.scaleState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ScaleCollectEffect effect = (ScaleCollectEffect) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The Dp is unwrapped to its float and rewrapped in a new Dp, so onScale receives a value
        // equal to the state's current one: 12.dp in gives 12.dp out. scaleState must hold a Dp,
        // or the cast fails.
        float scale = ((androidx.compose.ui.unit.Dp) this.scaleState.getValue()).getValue();
        this.onScale.invoke(new androidx.compose.ui.unit.Dp(scale));
        return Unit.INSTANCE;
    }
}
