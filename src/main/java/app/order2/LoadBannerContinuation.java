/*
 * Resumable state for OrderBannerUseCase.loadBanner, keeping an OrderDetailsParam in sourceState
 * so it survives while the call is suspended.
 */
package app.order2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadBannerContinuation extends ContinuationImpl {
    public OrderDetailsParam sourceState;
    public Object result;
    public int label;
    public final OrderBannerUseCase owner;

    public LoadBannerContinuation(OrderBannerUseCase owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadBanner with null and this object; the flagged label makes it continue from
        // the saved step.
        return owner.loadBanner(null, this);
    }
}
