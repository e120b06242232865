/*
 * Continuation that resumes ConfigLoadStateMachine.loadAndApply after a suspension, keeping the
 * resumed value and the state label between calls.
 */
package app.navigation.actions;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import resultconfig.ConfigLoadStateMachine;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public int label;
    public final ConfigLoadStateMachine owner;
    public Object result;

    public ConfigLoadContinuation(ConfigLoadStateMachine configLoadStateMachine, Continuation continuation2) {
        super(continuation2);
        this.owner = configLoadStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The state machine reads the resumed value from this field when it re-enters.
        this.result = obj;
        // Flags the continuation as resumed before re-entering the state machine
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadAndApply(null, this);
    }
}
