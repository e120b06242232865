/*
 * Saves the resume point of TemplateActionHandler.handleTemplateAction between suspensions and,
 * when resumed, records the delivered value and calls that static method again with this object.
 */
package app.galvetec;

import app.startup.TemplateActionHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of {@link TemplateActionHandler#handleTemplateAction}.
 */
public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final TemplateActionHandler processor;

    public ResultContinuation(TemplateActionHandler templateProcessor, ContinuationImpl kContinuation) {
        super(kContinuation);
        processor = templateProcessor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit set, lower bits kept: a state of 1 becomes Integer.MIN_VALUE + 1.
        this.state |= Integer.MIN_VALUE;
        return TemplateActionHandler.handleTemplateAction(processor, null, null, null, this);
    }
}
