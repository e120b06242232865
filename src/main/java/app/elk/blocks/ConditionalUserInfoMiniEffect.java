/*
 * Coroutine body that forwards a compact user info item to the captured j_2 instance, wrapped in
 * an i_2 object passed to r. This happens only when the visible flag fixed at construction is true
 * and the boolean field a of the e_2 value in the shared MutableState is false. invoke runs the
 * work on a new instance built by create, which finishes in one step and returns Unit. Repeated
 * runs each re-read the state.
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

public final class ConditionalUserInfoMiniEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean visible;
    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.UserInfoMini userInfoMini;
    public final MutableState state;

    public ConditionalUserInfoMiniEffect(boolean visible, zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.UserInfoMini userInfoMini, MutableState state, Continuation continuation) {
        // Arity 2 covers the scope and the continuation.
        super(2, continuation);
        this.visible = visible;
        this.viewModel = viewModel;
        this.userInfoMini = userInfoMini;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ELKData.UserInfoMini userInfoMini = this.userInfoMini;
        MutableState state = this.state;
        // Passes the same MutableState reference on, so the running copy and this template test
        // one shared value.
        return new ConditionalUserInfoMiniEffect(this.visible, this.viewModel, userInfoMini, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalUserInfoMiniEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        // With visible false, && skips the read. Otherwise the value is cast to e_2, which throws
        // ClassCastException for any other type. Example: visible true and a false sends the item.
        if (this.visible && !((zaltafen.sdk.ui.screens.compose.elk.root.e_2) this.state.getValue()).a) {
            zaltafen.sdk.ui.screens.compose.elk.root.i_2 dataShow = new zaltafen.sdk.ui.screens.compose.elk.root.i_2(this.userInfoMini);
            this.viewModel.r(dataShow);
        }
        return unit;
    }
}
