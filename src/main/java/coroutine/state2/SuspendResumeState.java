/*
 * Holds the last result and label of UiComponents.awaitValue across suspensions; on resume,
 * invokeSuspend stores the value and re-enters awaitValue with itself.
 */
package coroutine.state2;

import app.profile.ui.UiComponents;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeState extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells awaitValue that this call is a resume.
        this.label |= Integer.MIN_VALUE;
        return UiComponents.awaitValue(null, this);
    }

    public SuspendResumeState(Continuation completion) {
        super(completion);
    }
}
