/*
 * Coroutine effect that sends InitializeWithScreenInput for the captured product id to a
 * ProductCardViewModel through dispatch. It runs to completion in one step, never suspends, and
 * always returns Unit.
 */
package app.productcard.navigation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.ads.ProductCardViewModel;
import kotlin.coroutines.Continuation;
import events2.InitializeWithScreenInput;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class CardClickEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductCardViewModel $store;
    public final String $productId;

    public CardClickEffect(ProductCardViewModel store, String productId, Continuation $completion) {
        // Arity 2 fits invoke's (scope, continuation) signature.
        super(2, $completion);
        this.$store = store;
        this.$productId = productId;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each start gets a new instance bound to the given completion, reusing the captured view
        // model and id.
        return new CardClickEffect(this.$store, this.$productId, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Executes the fresh copy straight away and returns Unit, as the body never suspends.
        CardClickEffect effect = (CardClickEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resume before dispatching.
        ResultKt.throwOnFailure($result);
        ProductCardViewModel productCardViewModel = this.$store;
        InitializeWithScreenInput initializeWithScreenInput = new InitializeWithScreenInput(this.$productId);
        // Dispatch happens once per run; starting the effect again sends the event again.
        productCardViewModel.dispatch(initializeWithScreenInput);
        return Unit.INSTANCE;
    }
}
