/*
 * Continuation object for FileStorage.fetch. When resumed it stores the incoming result, sets the
 * top bit of label, and calls fetch again with null arguments and itself.
 */
package app.loading;

import app.core.FileStorage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A continuation helper class.
 */
public final class FetchContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final FileStorage owner;

    public FetchContinuation(FileStorage owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return owner.fetch(null, null, this);
    }
}
