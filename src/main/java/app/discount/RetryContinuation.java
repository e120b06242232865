package app.discount;

import app.startup.FlowStage;

/**
 * Continuation that resumes FlowStage.transform with the stored result.
 */
public final class RetryContinuation extends gl.c_2 {

    public Object result;
    public int label;
    public final FlowStage owner;

    public RetryContinuation(FlowStage owner, el.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The high bit marks a resume, so transform reuses this state instead of making a new one.
        this.label |= 0x80000000;
        return owner.transform(null, this);
    }
}
