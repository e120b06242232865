/*
 * Continuation frame that kotlin.coroutines uses to resume AuthInfoCompanion.handleError after it
 * suspends. The public slots hold values that the resumed method saves and reads back. This class
 * itself writes only result and label.
 */
package app.bio;

import app.errors.NamedFailure;
import app.ui.state2.UiStateItem;
import remoteconfig.screen.DiscountResolver;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ErrorContinuation extends ContinuationImpl {
    public boolean Z$0;
    public Throwable L$0;
    public UiStateItem L$1;
    public DiscountResolver L$2;
    public DiscountResolver L$3;
    public NamedFailure L$4;
    public Object result;
    public int label;
    public final AuthInfoCompanion this$0;

    public ErrorContinuation(AuthInfoCompanion authInfoCompanion, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = authInfoCompanion;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its lower bits, so the re-entered method can tell
        // that it is resuming with this frame and not starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        AuthInfoCompanion authInfoCompanion = this.this$0;
        return authInfoCompanion.handleError(false, this);
    }
}
