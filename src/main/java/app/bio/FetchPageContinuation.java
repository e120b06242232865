/*
 * Continuation frame for resuming AuthInfoCompanion.fetchPage. The ScreensConfig, Map, List and
 * ArrayList slots hold values that the resumed method saves and reads back across a suspension.
 * This class writes only result and label.
 */
package app.bio;

import config.ScreensConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPageContinuation extends ContinuationImpl {
    public ScreensConfig L$0;
    public Map L$1;
    public List L$2;
    public ArrayList L$3;
    public Object result;
    public int label;
    public final AuthInfoCompanion this$0;

    public FetchPageContinuation(AuthInfoCompanion authInfoCompanion, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authInfoCompanion;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AuthInfoCompanion authInfoCompanion = this.this$0;
        // The first argument is null because on resume the method is expected to work from the
        // state saved in this frame, not from a new input.
        return authInfoCompanion.fetchPage(null, this);
    }
}
