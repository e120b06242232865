/*
 * Holds the suspended state of ScreenFlowHandler.showResultScreen and resumes it with this frame.
 * Unlike the other frames, it wraps a completed outcome in a Kotlin Result before returning it.
 */
package app.result3;

import kotlin.Result;
import app.auth2.ScreenFlowHandler;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultRequestContinuation extends ContinuationImpl {

    public int labelBits;
    public Object result;
    public final ScreenFlowHandler owner;

    public ResultRequestContinuation(ScreenFlowHandler screenFlowHandler, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = screenFlowHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object outcome;
        this.result = obj;
        int i10 = this.labelBits | Integer.MIN_VALUE;
        this.labelBits = i10;
        // Setting the sign bit above makes this call a resumption of the suspended
        // showResultScreen.
        outcome = this.owner.showResultScreen(null, null, null, this);
        // The suspension marker is passed back unwrapped so the caller can still detect that the
        // call suspended. Only a real outcome is boxed into a Result.
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return new Result(outcome);
    }
}
