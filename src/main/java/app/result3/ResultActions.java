/*
 * Declares two result operations: showScreen, which takes an ErrorInfo, and showMessage, which
 * takes a string. Both receive close parameters, a flag, a map and an optional business operation.
 * The two static helpers fill in omitted arguments from a bitmask and always pass an empty map.
 */
package app.result3;

import app.cards.AppEnvironmentBuilder;
import com.valvotra.bnpl.presentation.module.resultUI.OnCloseCallbackParams;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import java.util.Map;

public interface ResultActions {

    /**
     * A set bit 4 in i10 makes z10 default to true, and a set bit 16 drops the business operation.
     * For example, i10 = 20 calls showScreen with true and null whatever values were passed in.
     */
    public static Object showResult(ResultActions resultActions, ErrorInfo errorInfo, OnCloseCallbackParams onCloseCallbackParams, boolean z10, BusinessOperation businessOperation, Continuation continuation, int i10) {
        if ((i10 & 4) != 0) {
            z10 = true;
        }
        boolean z11 = z10;
        if ((i10 & 16) != 0) {
            businessOperation = null;
        }
        return resultActions.showScreen(errorInfo, onCloseCallbackParams, z11, kotlin.collections.MapsKt.emptyMap(), businessOperation, continuation);
    }

    /**
     * Takes no business operation of its own. With bit 16 clear it passes AppEnvironmentBuilder.a,
     * and with bit 16 set it passes null. The SuspendLambda serves as the ContinuationImpl that
     * showMessage requires.
     */
    public static Object showError(ResultActions resultActions, String str, OnCloseCallbackParams onCloseCallbackParams, boolean z10, SuspendLambda suspendLambda, int i10) {
        AppEnvironmentBuilder defaultOperation = AppEnvironmentBuilder.a;
        if ((i10 & 4) != 0) {
            z10 = true;
        }
        boolean z11 = z10;
        return resultActions.showMessage(str, onCloseCallbackParams, z11, kotlin.collections.MapsKt.emptyMap(), (i10 & 16) != 0 ? null : defaultOperation, suspendLambda);
    }

    public Object showMessage(String str, OnCloseCallbackParams onCloseCallbackParams, boolean z10, Map map, BusinessOperation businessOperation, ContinuationImpl continuationImpl);

    public Object showScreen(ErrorInfo errorInfo, OnCloseCallbackParams onCloseCallbackParams, boolean z10, Map map, BusinessOperation businessOperation, Continuation continuation);
}
