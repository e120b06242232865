/*
 * Coroutine effect that dispatches ProductIdInit, built from the captured string, to a
 * ProductCardViewModel2. It completes in one pass, never suspends, and returns Unit.
 */
package app.productcard.navigation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.ads.ProductCardViewModel2;
import kotlin.coroutines.Continuation;
import events2.ProductIdInit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ShareSheetEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProductCardViewModel2 $sheetState;
    public final String $shareLink;

    public ShareSheetEffect(ProductCardViewModel2 sheetState, String shareLink, Continuation $completion) {
        // Arity 2 fits invoke's scope and continuation.
        super(2, $completion);
        this.$sheetState = sheetState;
        this.$shareLink = shareLink;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each start gets its own instance bound to the supplied completion, keeping the same view
        // model and string.
        return new ShareSheetEffect(this.$sheetState, this.$shareLink, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the copy immediately and returns Unit, since nothing in the body can suspend.
        ShareSheetEffect effect = (ShareSheetEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure before the event is built.
        ResultKt.throwOnFailure($result);
        ProductIdInit productIdInit = new ProductIdInit(this.$shareLink);
        // $shareLink goes into ProductIdInit as it stands; one event per run.
        this.$sheetState.dispatch(productIdInit);
        return Unit.INSTANCE;
    }
}
