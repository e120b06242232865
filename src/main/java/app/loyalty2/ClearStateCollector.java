package app.loyalty2;

import webview.WebViewState;
import webview.WebViewStatus;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Same status update as ResetStateCollector, kept as a separate class so each call site has its
 * own coroutine body.
 */
public final class ClearStateCollector extends gl.i_2 implements pl.n {
    public final LoyaltyPromoViewModel owner;

    public ClearStateCollector(LoyaltyPromoViewModel loyaltyPromoViewModel, el.c_2 continuation) {
        this.owner = loyaltyPromoViewModel;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        return new ClearStateCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearStateCollector) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object obj2;
        X7.a_2.N0(obj);
        // Retries until the compare-and-set applies the copy to the latest value.
        do {
            mutableStateFlow = this.owner.uiState;
            obj2 = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(obj2, WebViewState.copy$default((WebViewState) obj2, WebViewStatus.INSTANCE, null, null, 6)));
        return al.C_2.a;
    }
}
