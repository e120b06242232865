/*
 * Keeps the locals of the owner's showScreen coroutine across a suspension: the result, a
 * dismissed flag, a business operation and close parameters. When resumed, it re-enters showScreen
 * with itself as the continuation, so that call picks up its saved values from this frame.
 */
package app.result3;

import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseParamsContinuation extends ContinuationImpl {
    public Object result;
    public boolean dismissed;
    public BusinessOperation callback;
    public OnCloseCallbackParams closeParams;
    public final holders.TaggedHolder owner;
    public int labelBits;

    public CloseParamsContinuation(holders.TaggedHolder owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the re-entry as a resumption of this frame rather than a
        // fresh call.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.showScreen(null, null, false, null, null, this);
    }
}
