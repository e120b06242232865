/*
 * Continuation frame for FlagsUtil.downloadBytes: on resume it records the value, sets the sign
 * bit of label, and calls downloadBytes again with a null first argument and itself.
 */
package coroutines2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ui.util2.FlagsUtil;
import kotlin.coroutines.Continuation;

public final class SuspendResultContinuation extends ContinuationImpl {
    public SuspendOwner machine;
    public Object result;
    public int label;

    public SuspendResultContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FlagsUtil.downloadBytes(null, this);
    }
}
