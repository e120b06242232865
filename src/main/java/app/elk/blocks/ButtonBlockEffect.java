/*
 * Coroutine body that, when run, wraps the captured button block item in a b_2 object and hands it
 * to r on the captured j_2 instance, then finishes at once without suspending. A caller starts it
 * through invoke with a CoroutineScope and a continuation, and invoke runs invokeSuspend on a
 * fresh copy made by create.
 */
package app.elk.blocks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import zaltafen.sdk.ui.models.root.ELKData;
import kotlin.ResultKt;

public final class ButtonBlockEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.ItemDataButtonBlock itemDataButtonBlock;

    public ButtonBlockEffect(zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.ItemDataButtonBlock itemDataButtonBlock, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.itemDataButtonBlock = itemDataButtonBlock;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, so only the two captured values and the continuation
        // reach the new instance.
        return new ButtonBlockEffect(this.viewModel, this.itemDataButtonBlock, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ButtonBlockEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Rethrows if the incoming result holds a failure, so r is not reached after a failed
        // resume.
        ResultKt.throwOnFailure(obj);
        zaltafen.sdk.ui.screens.compose.elk.root.b_2 firstShow = new zaltafen.sdk.ui.screens.compose.elk.root.b_2(this.itemDataButtonBlock);
        this.viewModel.r(firstShow);
        return unit;
    }
}
