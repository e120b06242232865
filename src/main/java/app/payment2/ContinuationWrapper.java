/*
 * Resumption state for OptionNavigator.showSpecialInfoDialog. invokeSuspend records the result,
 * sets the sign bit of label and calls that method again with this object.
 */
package app.payment2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
    public Object result;
    public int label;

    public final OptionNavigator owner;

    public ContinuationWrapper(OptionNavigator optionNavigator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = optionNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.showSpecialInfoDialog(this);
    }
}
