/*
 * Coroutine continuation for the suspending buildAuthInfoScript call; it keeps the resumed result
 * and state label, and it re-enters that method whenever it resumes.
 */
package app.webview3;

import app.auth2.ScreenFlowHandler;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BuildAuthInfoScriptContinuation extends ContinuationImpl {
    public final ScreenFlowHandler owner;
    public Object result;
    public int label;

    public BuildAuthInfoScriptContinuation(ScreenFlowHandler screenFlowHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = screenFlowHandler;
    }

    @Override // ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so the re-entered method continues
        // from its saved state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildAuthInfoScript(null, this);
    }
}
