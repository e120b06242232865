package app.cards3;

import app.flow.FlowCollectorHandler;

/**
 * Continuation state for the suspended call owner.emit.
 */
public final class RetryContinuation extends gl.c_2 {

    public Object result;
    public int state;
    public final FlowCollectorHandler owner;

    public RetryContinuation(FlowCollectorHandler flowCollectorHandler, el.c_2 continuation2) {
        super(continuation2);
        this.owner = flowCollectorHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so emit continues from where it stopped rather than
        // restarting.
        this.state |= Integer.MIN_VALUE;

        return this.owner.emit(null, this);
    }
}
