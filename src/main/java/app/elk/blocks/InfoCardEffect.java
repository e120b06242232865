/*
 * Coroutine body that wraps the captured info card in a b_2 object and passes it to r on the
 * captured j_2 instance. It does this unconditionally and finishes at once with Unit. A caller
 * enters through invoke, which runs invokeSuspend on a fresh copy built by create for the given
 * continuation.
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

public final class InfoCardEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.InfoCard card;

    public InfoCardEffect(zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.InfoCard card, Continuation continuation) {
        // Arity 2 corresponds to the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.card = card;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope is ignored; the copy holds the same j_2 and card references.
        return new InfoCardEffect(this.viewModel, this.card, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InfoCardEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // A failure in the incoming result is rethrown here, before the card is sent.
        ResultKt.throwOnFailure(obj);
        // Each run builds a new b_2, so every run sends the card again.
        zaltafen.sdk.ui.screens.compose.elk.root.b_2 firstShow = new zaltafen.sdk.ui.screens.compose.elk.root.b_2(this.card);
        this.viewModel.r(firstShow);
        return unit;
    }
}
