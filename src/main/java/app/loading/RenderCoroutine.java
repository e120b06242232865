/*
 * Suspend lambda of two arguments that takes the raw document content from the file of its
 * GetOptionDocumentResponseDto and returns it Base64-decoded as bytes, without suspending. create
 * copies only flowState into the new instance and ignores its first argument.
 */
package app.loading;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import app.orderdetails.remote.GetOptionDocumentResponseDto;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A coroutine implementation.
 */
public final class RenderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final GetOptionDocumentResponseDto flowState;

    public RenderCoroutine(GetOptionDocumentResponseDto flowState, Continuation continuation) {
        super(2, continuation);
        this.flowState = flowState;
    }

    @Override
    public final Continuation create(Object $value, Continuation continuation) {
        return new RenderCoroutine(flowState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RenderCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $completion) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here, so the document content is only read after a
        // successful start.
        ResultKt.throwOnFailure($completion);
        String content = flowState.getFile().getRawDocumentContent();
        // The full content string is decoded, so a single invalid character makes the whole call
        // throw rather than return partial bytes.
        return kotlin.io.encoding.Base64.Default.decode(content, 0, content.length());
    }
}
