/*
 * Works like CloseParamsContinuation but serves the owner's showMessage instead of showScreen and
 * takes a ContinuationImpl completion. It holds the same four saved values and resumes by calling
 * showMessage with itself as the continuation.
 */
package app.result3;

import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DismissContinuation extends ContinuationImpl {
    public Object result;
    public boolean dismissed;
    public BusinessOperation callback;
    public OnCloseCallbackParams closeParams;
    public final holders.TaggedHolder owner;
    public int labelBits;

    public DismissContinuation(holders.TaggedHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells showMessage that it is resuming this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.showMessage(null, null, false, null, null, this);
    }
}
