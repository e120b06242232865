/*
 * Resumption state for DeeplinkViewModel.handleAction, carrying a PushPayload field alongside
 * label and result.
 */
package deeplink;

import app.deeplink.PushPayload;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PaymentContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public PushPayload data;
    public final DeeplinkViewModel owner;

    public PaymentContinuation(DeeplinkViewModel deeplinkViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.owner = deeplinkViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters the static handleAction with owner, a null
        // argument and this same continuation.
        this.label |= Integer.MIN_VALUE;
        DeeplinkViewModel deeplinkViewModel = this.owner;
        return DeeplinkViewModel.handleAction(deeplinkViewModel, null, this);
    }
}
