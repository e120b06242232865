/*
 * Runs as a suspend lambda that sets the status in the owner's uiState to WebViewStatus.INSTANCE
 * and leaves the other WebViewState fields as they are. Each call to invoke runs on a new instance
 * made by create, and the body completes without suspending.
 */
package app.loyalty2;

import webview.WebViewState;
import webview.WebViewStatus;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoyaltyPromoViewModel owner;

    public ResetStateCollector(LoyaltyPromoViewModel loyaltyPromoViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = loyaltyPromoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object obj2;
        // A failed resume result is rethrown here, before uiState is read.
        ResultKt.throwOnFailure(obj);
        // If a concurrent writer changes uiState between the read and compareAndSet, the set fails
        // and the loop rebuilds the copy from the fresh value. The 6 handed to copy$default keeps
        // the second and third fields unchanged.
        do {
            mutableStateFlow = this.owner.uiState;
            obj2 = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(obj2, WebViewState.copy$default((WebViewState) obj2, WebViewStatus.INSTANCE, null, null, 6)));
        return Unit.INSTANCE;
    }
}
