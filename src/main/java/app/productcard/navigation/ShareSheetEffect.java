package app.productcard.navigation;

import kotlinx.coroutines.CoroutineScope;
import al.Unit;
import app.ads.ProductCardViewModel2;
import el.Continuation;
import events2.ProductIdInit;
import fl.CoroutineSingletons;
import gl.SuspendLambda;
import pl.Function2;

/**
 * One-shot effect that dispatches the share link to the sheet state; it never suspends.
 */
public final class ShareSheetEffect extends SuspendLambda implements Function2 {
    public final ProductCardViewModel2 $sheetState;
    public final String $shareLink;

    public ShareSheetEffect(ProductCardViewModel2 sheetState, String shareLink, Continuation $completion) {
        super(2, $completion);
        this.$sheetState = sheetState;
        this.$shareLink = shareLink;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ShareSheetEffect(this.$sheetState, this.$shareLink, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ShareSheetEffect effect = (ShareSheetEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before dispatching.
        X7.a_2.N0($result);
        ProductIdInit productIdInit = new ProductIdInit(this.$shareLink);
        this.$sheetState.dispatch(productIdInit);
        return Unit.INSTANCE;
    }
}
