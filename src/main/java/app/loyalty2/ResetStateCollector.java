package app.loyalty2;

import webview.WebViewState;
import webview.WebViewStatus;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Coroutine body that sets the owner's web view status to WebViewStatus.INSTANCE, keeping the
 * other state fields.
 */
public final class ResetStateCollector extends gl.i_2 implements pl.n {
    public final LoyaltyPromoViewModel owner;

    public ResetStateCollector(LoyaltyPromoViewModel loyaltyPromoViewModel, el.c_2 continuation) {
        this.owner = loyaltyPromoViewModel;
        super(2, continuation);
    }

    @Override
    public final el.c_2 create(Object obj, el.c_2 continuation) {
        return new ResetStateCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCollector) create(obj, (el.c_2) obj2)).invokeSuspend(al.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object obj2;
        X7.a_2.N0(obj);
        // Compare-and-set loop: if another writer changes the state between read and write, the
        // copy is rebuilt from the newer value.
        do {
            mutableStateFlow = this.owner.uiState;
            obj2 = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(obj2, WebViewState.copy$default((WebViewState) obj2, WebViewStatus.INSTANCE, null, null, 6)));
        return al.C_2.a;
    }
}
