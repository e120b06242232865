/*
 * Coroutine body that wraps the captured scroll section in a b_2 object and passes it to r on the
 * captured j_2 instance. It does this without checking any flag or state and completes in a single
 * step. invoke runs the work on a copy that create builds for the given continuation, so this
 * instance serves only as a template.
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

public final class ScrollSectionEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel;
    public final ELKData.ScrollSection scrollSection;

    public ScrollSectionEffect(zaltafen.sdk.ui.screens.compose.elk.root.j_2 viewModel, ELKData.ScrollSection scrollSection, Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.viewModel = viewModel;
        this.scrollSection = scrollSection;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope is dropped, and the same j_2 and section references go to the copy.
        return new ScrollSectionEffect(this.viewModel, this.scrollSection, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ScrollSectionEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Rethrows a failure held by the incoming result before anything is sent.
        ResultKt.throwOnFailure(obj);
        // This runs unconditionally, whereas the guarded scroll section variant also checks
        // visibility and shared state first.
        zaltafen.sdk.ui.screens.compose.elk.root.b_2 firstShow = new zaltafen.sdk.ui.screens.compose.elk.root.b_2(this.scrollSection);
        this.viewModel.r(firstShow);
        return unit;
    }
}
