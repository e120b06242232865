/*
 * Continuation frame for resuming AuthInfoCompanion.iterate. It holds a collection, a live
 * iterator and two int slots, so a loop can continue from where it suspended. This class writes
 * only result and label.
 */
package app.bio;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IterateContinuation extends ContinuationImpl {
    public Collection L$0;
    public Iterator L$1;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    public final AuthInfoCompanion this$0;

    public IterateContinuation(AuthInfoCompanion authInfoCompanion, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authInfoCompanion;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, keeps the step number in the lower bits, then re-enters
        // iterate with this frame.
        AuthInfoCompanion authInfoCompanion = this.this$0;
        return authInfoCompanion.iterate(null, this);
    }
}
