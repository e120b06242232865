/*
 * Runs as a suspend lambda that replaces only the status of the owner's uiState with
 * WebViewStatus.INSTANCE, keeping the rest of the WebViewState, then finishes with Unit. invoke
 * builds a fresh instance through create for each run, and the body never suspends, so it
 * completes in one step.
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

public final class ClearStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoyaltyPromoViewModel owner;

    public ClearStateCollector(LoyaltyPromoViewModel loyaltyPromoViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = loyaltyPromoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearStateCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearStateCollector) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        Object obj2;
        // Rethrows a failed resume result before the state is touched.
        ResultKt.throwOnFailure(obj);
        // Read, copy, compare-and-set loop: if another writer changes uiState after getValue, the
        // set fails and the copy is rebuilt from the newer value, so no concurrent update is lost.
        // The 6 passed to copy$default keeps the second and third fields as they are.
        do {
            mutableStateFlow = this.owner.uiState;
            obj2 = mutableStateFlow.getValue();
        } while (!mutableStateFlow.compareAndSet(obj2, WebViewState.copy$default((WebViewState) obj2, WebViewStatus.INSTANCE, null, null, 6)));
        return Unit.INSTANCE;
    }
}
