/*
 * Continuation object for FileStorage.lookup. Resuming stores the result, sets the top bit of
 * label and calls lookup again with null arguments and itself, so lookup can read label, key and
 * result from this object.
 */
package app.loading;

import app.core.FileStorage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * A continuation helper class.
 */
public final class LookupContinuation extends ContinuationImpl {

    public int label;
    public String key;
    public Object result;
    public final FileStorage storage;

    public LookupContinuation(FileStorage storage, ContinuationImpl completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return storage.lookup(null, null, this);
    }
}
