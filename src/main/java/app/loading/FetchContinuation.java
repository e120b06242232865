package app.loading;

import app.core.FileStorage;
import app.coroutines.internal.c_2;

/**
 * A continuation helper class.
 */
public final class FetchContinuation extends c_2 {

    public int label;
    public Object result;
    public final FileStorage owner;

    public FetchContinuation(FileStorage owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The high bit is set on the label before this frame goes back into fetch.
        this.label |= 0x80000000;
        return owner.fetch(null, null, this);
    }
}
