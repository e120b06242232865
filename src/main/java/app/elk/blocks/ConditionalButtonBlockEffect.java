/*
 * Coroutine body that reports a button block item to the captured j_2 instance only when two
 * conditions hold. The visible flag fixed at construction must be true, and the boolean field a of
 * the e_2 value in the shared MutableState must be false. If both hold, the item is wrapped in an
 * i_2 object and passed to r. Otherwise nothing happens. The state is read inside invokeSuspend,
 * not when the object is built, so a value written before the coroutine runs is the one tested.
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

public final class ConditionalButtonBlockEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean visible;
    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.ItemDataButtonBlock itemDataButtonBlock;
    public final MutableState state;

    public ConditionalButtonBlockEffect(boolean visible, zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.ItemDataButtonBlock itemDataButtonBlock, MutableState state, Continuation continuation) {
        // Arity 2 for Function2: the scope and the continuation.
        super(2, continuation);
        this.visible = visible;
        this.viewModel = viewModel;
        this.itemDataButtonBlock = itemDataButtonBlock;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ELKData.ItemDataButtonBlock itemDataButtonBlock = this.itemDataButtonBlock;
        MutableState state = this.state;
        // The new instance keeps the same MutableState reference, so every copy tests the same
        // shared state.
        return new ConditionalButtonBlockEffect(this.visible, this.viewModel, itemDataButtonBlock, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalButtonBlockEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        // With visible false, && skips the state read entirely. The held value must be an e_2, or
        // the cast throws ClassCastException. Example: visible true and a false sends i_2, while
        // visible true and a true sends nothing.
        if (this.visible && !((zaltafen.sdk.ui.screens.compose.elk.root.e_2) this.state.getValue()).a) {
            zaltafen.sdk.ui.screens.compose.elk.root.i_2 dataShow = new zaltafen.sdk.ui.screens.compose.elk.root.i_2(this.itemDataButtonBlock);
            this.viewModel.r(dataShow);
        }
        return unit;
    }
}
