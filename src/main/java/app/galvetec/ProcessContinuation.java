/*
 * Keeps the locals and resume point of TemplateActionHandler.runRepeated between suspensions; on
 * resume it stores the delivered value and re-enters runRepeated with this object as its
 * continuation.
 */
package app.galvetec;

import app.startup.TemplateActionHandler;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of {@link TemplateActionHandler#runRepeated}.
 */
public final class ProcessContinuation extends ContinuationImpl {
    public int count;
    public int index;
    public Object result;
    public int state;
    public int step;

    public final TemplateActionHandler processor;

    public ProcessContinuation(TemplateActionHandler processor, ContinuationImpl kContinuation) {
        super(kContinuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of state while leaving the lower bits intact, e.g. a state of 2
        // becomes Integer.MIN_VALUE + 2.
        this.state |= Integer.MIN_VALUE;
        return this.processor.runRepeated(null, this);
    }
}
