package app.profile.lifecycle;

/**
 * A second continuation for DiscountAction.process, kept separate from StateContinuation.
 */
public final class EventContinuation extends gl.c_2 {
    public Object result;
    public int label;
    public final DiscountAction action;

    public EventContinuation(DiscountAction discountAction, el.c_2 continuation) {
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
