package app.profile.lifecycle;

/**
 * Continuation that resumes DiscountAction.process with the stored result.
 */
public final class StateContinuation extends gl.c_2 {
    public Object result;
    public int label;
    public final DiscountAction action;

    public StateContinuation(DiscountAction discountAction, el.c_2 continuation) {
        this.action = discountAction;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.action.process(null, this);
    }
}
