/*
 * Continuation frame for resuming AuthInfoCompanion.loadPage. It keeps a String and an ErrorInfo
 * for the resumed call. Before re-entering, it records the resume value and flags label with its
 * sign bit.
 */
package app.bio;

import app.errors.ErrorInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public String L$0;
    public ErrorInfo L$1;
    public Object result;
    public int label;
    public final AuthInfoCompanion this$0;

    public LoadPageContinuation(AuthInfoCompanion authInfoCompanion, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authInfoCompanion;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        AuthInfoCompanion authInfoCompanion = this.this$0;
        return authInfoCompanion.loadPage(null, this);
    }
}
