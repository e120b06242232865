/*
 * Coroutine body that sends a no-scroll section, wrapped in an i_2 object, to r on the captured
 * j_2 instance. The guard has two parts: the visible flag given at construction, and the boolean
 * field a of the e_2 value currently held in the shared MutableState. The section is sent only
 * when visible is true and a is false. invoke builds a fresh instance through create for the given
 * continuation, and that instance does the work in a single step without suspending.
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

public final class ConditionalNoScrollSectionEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean visible;
    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.NoScrollSection noScrollSection;
    public final MutableState state;

    public ConditionalNoScrollSectionEffect(boolean visible, zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.NoScrollSection noScrollSection, MutableState state, Continuation continuation) {
        // Arity 2 corresponds to the scope and the continuation.
        super(2, continuation);
        this.visible = visible;
        this.viewModel = viewModel;
        this.noScrollSection = noScrollSection;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ELKData.NoScrollSection noScrollSection = this.noScrollSection;
        MutableState state = this.state;
        // All captured values, including the shared MutableState reference, carry over to the
        // instance that actually runs.
        return new ConditionalNoScrollSectionEffect(this.visible, this.viewModel, noScrollSection, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalNoScrollSectionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Rethrows a failure carried by the incoming result before any state is read.
        ResultKt.throwOnFailure(obj);
        // && short-circuits, so a false visible flag leaves the state unread. Example: visible
        // true with a false sends the section, and visible true with a true sends nothing.
        if (this.visible && !((zaltafen.sdk.ui.screens.compose.elk.root.e_2) this.state.getValue()).a) {
            zaltafen.sdk.ui.screens.compose.elk.root.i_2 dataShow = new zaltafen.sdk.ui.screens.compose.elk.root.i_2(this.noScrollSection);
            this.viewModel.r(dataShow);
        }
        return unit;
    }
}
