/*
 * Coroutine effect that passes the captured LandingFromSource to a FaqViewModel as a
 * LandingSourceInit event through dispatch. It finishes in one step without suspending, and
 * returns Unit.
 */
package app.productcard.navigation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.ads.FaqViewModel;
import com.valvotra.bnpl.productcard.api.LandingFromSource;
import kotlin.coroutines.Continuation;
import events2.LandingSourceInit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class LandingNavigationEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FaqViewModel $navigator;
    public final LandingFromSource $source;

    public LandingNavigationEffect(FaqViewModel navigator, LandingFromSource source, Continuation $completion) {
        // Arity 2 lines up with invoke's (scope, continuation) parameters.
        super(2, $completion);
        this.$navigator = navigator;
        this.$source = source;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Creates a new instance for the given completion, carrying over the view model and
        // source.
        return new LandingNavigationEffect(this.$navigator, this.$source, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the copy immediately; since the body cannot suspend, Unit is returned.
        LandingNavigationEffect effect = (LandingNavigationEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure the coroutine was resumed with.
        ResultKt.throwOnFailure($result);
        LandingSourceInit landingSourceInit = new LandingSourceInit(this.$source);
        // Exactly one LandingSourceInit goes out per run of the effect.
        this.$navigator.dispatch(landingSourceInit);
        return Unit.INSTANCE;
    }
}
