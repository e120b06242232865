/*
 * Coroutine body that reports a scroll section to the captured j_2 instance, wrapped in an i_2
 * object passed to r. It does so only when the captured visible flag is true and the boolean field
 * a of the e_2 value in the shared MutableState is false. The state is read when invokeSuspend
 * runs, so the result depends on its value at that moment. Each run uses a copy made by create and
 * finishes without suspending.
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

public final class ConditionalScrollSectionEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean visible;
    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.ScrollSection section;
    public final MutableState state;

    public ConditionalScrollSectionEffect(boolean visible, zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.ScrollSection section, MutableState state, Continuation continuation) {
        // Arity 2 for Function2: the scope and the continuation.
        super(2, continuation);
        this.visible = visible;
        this.viewModel = viewModel;
        this.section = section;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ELKData.ScrollSection scrollSection = this.section;
        MutableState state = this.state;
        // Copies the section, the flag, the j_2 reference and the same MutableState into an
        // instance bound to the new continuation.
        return new ConditionalScrollSectionEffect(this.visible, this.viewModel, scrollSection, state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConditionalScrollSectionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        // The held value must be an e_2 or the cast throws ClassCastException. It is not touched
        // when visible is false. Example: visible true and a false sends the section once per run.
        if (this.visible && !((zaltafen.sdk.ui.screens.compose.elk.root.e_2) this.state.getValue()).a) {
            zaltafen.sdk.ui.screens.compose.elk.root.i_2 dataShow = new zaltafen.sdk.ui.screens.compose.elk.root.i_2(this.section);
            this.viewModel.r(dataShow);
        }
        return unit;
    }
}
