/*
 * Coroutine body that sends a user info item, wrapped in an i_2 object, to r on the captured j_2
 * instance. It sends only when the captured visible flag is true and the e_2 value held in the
 * shared MutableState has its boolean field a false. invoke makes a fresh copy through create for
 * the supplied continuation and runs it. The copy reads the state at that moment and returns Unit
 * without suspending.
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

public final class ConditionalUserInfoEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean visible;
    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.UserInfo userInfo;
    public final MutableState state;

    public ConditionalUserInfoEffect(boolean visible, zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.UserInfo userInfo, MutableState state, Continuation continuation) {
        // Arity 2: the scope and the continuation that Function2 receives.
        super(2, continuation);
        this.visible = visible;
        this.viewModel = viewModel;
        this.userInfo = userInfo;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ELKData.UserInfo userInfo = this.userInfo;
        MutableState state = this.state;
        // The copy shares the same MutableState object, so it sees later writes to it.
        return new ConditionalUserInfoEffect(this.visible, this.viewModel, userInfo, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalUserInfoEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        // The state is left unread unless visible is true.
        if (this.visible) {
            int marker = UserInfoBlock.marker;
            // The cast requires the held value to be an e_2, otherwise ClassCastException is
            // thrown. Example: a false sends the user info, and a true skips it.
            if (!((zaltafen.sdk.ui.screens.compose.elk.root.e_2) this.state.getValue()).a) {
                zaltafen.sdk.ui.screens.compose.elk.root.i_2 dataShow = new zaltafen.sdk.ui.screens.compose.elk.root.i_2(this.userInfo);
                this.viewModel.r(dataShow);
            }
        }
        return unit;
    }
}
