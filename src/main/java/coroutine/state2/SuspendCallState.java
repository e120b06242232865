/*
 * Holds the spilled local, scope, last result and label of SuspendCalls.perform across
 * suspensions.
 */
package coroutine.state2;

import app.profile.ui.BrandBannerType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallState extends ContinuationImpl {
    public Object spilled;
    public BrandBannerType scope;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so perform continues from the saved
        // label instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return SuspendCalls.perform(null, null, null, this);
    }

    public SuspendCallState(Continuation completion) {
        super(completion);
    }
}
