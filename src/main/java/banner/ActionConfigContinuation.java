/*
 * Holds resume data for OrderDetailsNavigator.findOrderId$default. On resume it stores the
 * incoming result, marks stateBits and calls that function again, passing itself as the
 * continuation.
 */
package banner;

import com.valvotra.bnpl.data.local.entity.ui.config.modern.ActionConfig;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionConfigContinuation extends ContinuationImpl {
    public ActionConfig action;
    public Object result;
    public int stateBits;
    public final OrderDetailsNavigator navigator;

    public ActionConfigContinuation(OrderDetailsNavigator orderDetailsNavigator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.navigator = orderDetailsNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is ORed in, so any lower bits already stored are kept; for example 2
        // becomes 0x80000002.
        this.stateBits |= Integer.MIN_VALUE;
        return OrderDetailsNavigator.findOrderId$default(this.navigator, null, this);
    }
}
