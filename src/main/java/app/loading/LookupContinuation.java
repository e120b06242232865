package app.loading;

import app.core.FileStorage;
import app.coroutines.internal.c_2;

/**
 * A continuation helper class.
 */
public final class LookupContinuation extends c_2 {

    public int label;
    public String key;
    public Object result;
    public final FileStorage storage;

    public LookupContinuation(FileStorage storage, c_2 completion) {
        super(completion);
        this.storage = storage;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The high bit is set on the label before this frame is passed back into lookup.
        this.label |= 0x80000000;
        return storage.lookup(null, null, this);
    }
}
