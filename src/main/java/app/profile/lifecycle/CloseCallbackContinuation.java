package app.profile.lifecycle;

import card.CardFormatter;
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;

/**
 * Continuation for CardFormatter.format; the params and flag fields keep their values across
 * suspension.
 */
public final class CloseCallbackContinuation extends gl.c_2 {
    public OnCloseCallbackParams params;
    public boolean flag;
    public Object result;
    public int label;
    public final CardFormatter formatter;

    public CloseCallbackContinuation(CardFormatter cardFormatter, el.c_2 continuation) {
        this.formatter = cardFormatter;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.formatter.format(null, null, false, null, null, this);
    }
}
