/*
 * Coroutine effect that sends ScreenInputInit, carrying the captured GalleryScreenInput, to a
 * GalleryViewModel through dispatch. It completes in a single pass without suspending, and returns
 * Unit.
 */
package app.productcard.navigation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.ads.GalleryViewModel;
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput;
import kotlin.coroutines.Continuation;
import events2.ScreenInputInit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class GalleryOpenEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GalleryViewModel $navigator;
    public final GalleryScreenInput $result;

    public GalleryOpenEffect(GalleryViewModel navigator, GalleryScreenInput result, Continuation $completion) {
        // Arity 2 matches invoke's scope and continuation.
        super(2, $completion);
        this.$navigator = navigator;
        this.$result = result;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Gives each start its own instance tied to the supplied completion, keeping the same view
        // model and input.
        return new GalleryOpenEffect(this.$navigator, this.$result, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the new instance immediately; nothing can suspend, so Unit is returned directly.
        GalleryOpenEffect effect = (GalleryOpenEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result before anything is dispatched.
        ResultKt.throwOnFailure($result);
        ScreenInputInit screenInputInit = new ScreenInputInit(this.$result);
        // Each run dispatches exactly one ScreenInputInit.
        this.$navigator.dispatch(screenInputInit);
        return Unit.INSTANCE;
    }
}
