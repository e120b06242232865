/*
 * Stores the state of ResultScreenFactory.getScreen while it is suspended: a visible flag, two
 * strings and an EntitiesDataWrapper. On resume it calls getScreen again, passing itself as the
 * continuation.
 */
package app.result3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigContinuation extends ContinuationImpl {
    public boolean visible;
    public int labelBits;
    public Object result;
    public final ResultScreenFactory owner;
    public String key;
    public String title;
    public EntitiesDataWrapper config;

    public ConfigContinuation(ResultScreenFactory owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the following getScreen call as a resume of this frame.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.getScreen(null, null, false, null, this);
    }
}
