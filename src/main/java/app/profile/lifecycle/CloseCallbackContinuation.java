/*
 * Continuation that carries the state of CardFormatter.format across a suspension. params and flag
 * keep locals, result takes the resumed value, and invokeSuspend calls back into format with this
 * object.
 */
package app.profile.lifecycle;

import card.CardFormatter;
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseCallbackContinuation extends ContinuationImpl {
    public OnCloseCallbackParams params;
    public boolean flag;
    public Object result;
    public int label;
    public final CardFormatter formatter;

    public CloseCallbackContinuation(CardFormatter cardFormatter, Continuation continuation) {
        super(continuation);
        this.formatter = cardFormatter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the next format call as a resumption and not a fresh
        // start.
        this.label |= Integer.MIN_VALUE;
        return this.formatter.format(null, null, false, null, null, this);
    }
}
