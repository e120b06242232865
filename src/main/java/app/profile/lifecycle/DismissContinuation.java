/*
 * Continuation that keeps the state of CardFormatter.dismiss between suspensions, with params and
 * flag holding locals and result the resumed value. invokeSuspend re-enters dismiss with this
 * object.
 */
package app.profile.lifecycle;

import card.CardFormatter;
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DismissContinuation extends ContinuationImpl {
    public OnCloseCallbackParams params;
    public boolean flag;
    public Object result;
    public int label;
    public final CardFormatter formatter;

    public DismissContinuation(CardFormatter cardFormatter, ContinuationImpl continuation) {
        super(continuation);
        this.formatter = cardFormatter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here tells dismiss that this call resumes earlier work.
        this.label |= Integer.MIN_VALUE;
        return this.formatter.dismiss(null, null, false, null, null, this);
    }
}
