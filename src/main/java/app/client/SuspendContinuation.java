/*
 * Resumption state for ProfileSyncer.updateProfileInfo2: invokeSuspend stores the delivered
 * result, sets the sign bit of label, and calls updateProfileInfo2 again with null as its first
 * argument and this object as its continuation.
 */
package app.client;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final ProfileSyncer owner;

    public SuspendContinuation(ProfileSyncer profileSyncer, Continuation continuation) {
        super(continuation);
        this.owner = profileSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateProfileInfo2(null, this);
    }
}
