/*
 * Holds resume data for OrderDetailsNavigator.navigateToOrderDetails$default. Its action URL and
 * banner id fields are kept across the suspension. Resuming stores the result, sets the sign bit
 * and calls that function again with itself.
 */
package banner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BannerLoadContinuation extends ContinuationImpl {
    public String actionUrl;
    public String bannerId;
    public Object result;
    public int stateBits;
    public final OrderDetailsNavigator navigator;

    public BannerLoadContinuation(OrderDetailsNavigator orderDetailsNavigator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.navigator = orderDetailsNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return OrderDetailsNavigator.navigateToOrderDetails$default(this.navigator, null, null, this);
    }
}
