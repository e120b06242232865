/*
 * Coroutine body that passes a hot key item, wrapped in an i_2 object, to r on the captured j_2
 * instance. It does this only if the captured visible flag is true and the e_2 value held in the
 * shared MutableState has its boolean field a set to false. Instances are templates: invoke copies
 * one through create with the given continuation and runs the copy, which completes in one step
 * and returns Unit.
 */
package app.elk.blocks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import zaltafen.sdk.ui.models.root.ELKData;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

public final class ConditionalHotKeyEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean visible;
    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.HotKey hotKey;
    public final MutableState state;

    public ConditionalHotKeyEffect(boolean visible, zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.HotKey hotKey, MutableState state, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, continuation);
        this.visible = visible;
        this.viewModel = viewModel;
        this.hotKey = hotKey;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ELKData.HotKey hotKey = this.hotKey;
        MutableState state = this.state;
        // The same MutableState object is shared with the copy, not a snapshot of its value.
        return new ConditionalHotKeyEffect(this.visible, this.viewModel, hotKey, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalHotKeyEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        // The state is never read when visible is false.
        if (this.visible) {
            int marker = HotKeyBlock.marker;
            // The value is read at run time and cast to e_2, so any other held type throws
            // ClassCastException. Example: with a false, r receives the i_2, and with a true, the
            // hot key is not sent.
            if (!((zaltafen.sdk.ui.screens.compose.elk.root.e_2) this.state.getValue()).a) {
                zaltafen.sdk.ui.screens.compose.elk.root.i_2 dataShow = new zaltafen.sdk.ui.screens.compose.elk.root.i_2(this.hotKey);
                this.viewModel.r(dataShow);
            }
        }
        return unit;
    }
}
