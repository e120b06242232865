/*
 * Continuation for PartnerConfigLoader.loadOffPartnerConfig. When resumed it records the result,
 * sets the sign bit of label and calls that method again with itself.
 */
package coroutine.state;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SignInContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final PartnerConfigLoader loader;

    public SignInContinuation(PartnerConfigLoader loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadOffPartnerConfig(this);
    }
}
