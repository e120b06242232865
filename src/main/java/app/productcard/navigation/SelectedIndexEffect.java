package app.productcard.navigation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.State;
import kotlin.ResultKt;

/**
 * Coroutine effect that compares the pager's current selection with a captured index and, when
 * they differ, reports the pager's value to onChange. It runs once without suspending and returns
 * Unit.
 */
public final class SelectedIndexEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $index;
    public final Function1 $onChange;
    public final androidx.compose.foundation.pager.PagerState $selection;

    public SelectedIndexEffect(androidx.compose.foundation.pager.PagerState selection, int index, Function1 onChange, Continuation $completion) {
        // Arity 2 matches the (scope, continuation) shape of invoke.
        super(2, $completion);
        this.$selection = selection;
        this.$index = index;
        this.$onChange = onChange;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // A new instance per start, bound to the given completion, with the same pager, index and
        // callback.
        return new SelectedIndexEffect(this.$selection, this.$index, this.$onChange, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the copy at once and returns Unit; the body never suspends.
        SelectedIndexEffect effect = (SelectedIndexEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before the pager is read.
        ResultKt.throwOnFailure($result);
        // The pager's u field is read as a State holding a Number.
        State selectedState = this.$selection.u;
        // Example: index 2 and a state value of 4 call onChange(4); a value of 2 does nothing.
        if (((Number) selectedState.getValue()).intValue() != this.$index) {
            // Reads the value again instead of reusing the one from the comparison.
            int selected = ((Number) selectedState.getValue()).intValue();
            this.$onChange.invoke(new Integer(selected));
        }
        return Unit.INSTANCE;
    }
}
