/*
 * Resume state for OrderDetailsViewModel.handleLoadError$default; it keeps the view model, the
 * last result and a label. When resumed, invokeSuspend stores the result and sets the top bit of
 * label. It then calls that method again with null arguments, passing this object so the method
 * can read the stored result and label.
 */
package app.payment2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleLoadErrorContinuation extends ContinuationImpl {
    public Object result;
    public final OrderDetailsViewModel this$0;
    public int label;

    public HandleLoadErrorContinuation(OrderDetailsViewModel orderDetailsViewModel, Continuation continuation2) {
        super(continuation2);
        this.this$0 = orderDetailsViewModel;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OrderDetailsViewModel.handleLoadError$default(this.this$0, null, null, null, this);
    }
}
