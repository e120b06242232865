/*
 * Resume state for RemoteConfigRepository.getParsedConfig. On resume it keeps the value, sets
 * label's sign bit and calls getParsedConfig with null, 0L, null and itself.
 */
package app.data.fetch;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.jvm.functions.Function1;

public final class FetchContinuation extends ContinuationImpl {

    public String L$0;
    public Function1 L$1;
    public Object result;
    public int label;

    public final RemoteConfigRepository fetcher;

    public FetchContinuation(final RemoteConfigRepository fetcher, final ContinuationImpl $completion) {
        super($completion);
        this.fetcher = fetcher;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        this.result = $result;
        // For example, label 3 becomes 0x80000003 and the step bits are unchanged.
        this.label = this.label | Integer.MIN_VALUE;
        return this.fetcher.getParsedConfig(null, 0L, null, this);
    }
}
