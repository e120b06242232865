/*
 * Continuation object for DispatchHelper.read. Resuming saves the result, sets the top bit of
 * label and calls read again with 0L, false and itself, so offset, flag and result are reachable
 * there.
 */
package app.storage2;

import app.dispatch3.DispatchHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A continuation helper class.
 */
public final class ReadContinuation extends ContinuationImpl {

    public int label;
    public long offset;
    public boolean flag;
    public Object result;
    public final DispatchHelper helper;

    public ReadContinuation(DispatchHelper helper, ContinuationImpl completion) {
        super(completion);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return helper.read(0L, false, this);
    }
}
