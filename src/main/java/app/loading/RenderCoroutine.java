package app.loading;

import kotlinx.coroutines.CoroutineScope;
import al.C_2;
import app.orderdetails.remote.GetOptionDocumentResponseDto;
import app.coroutines.internal.i_2;
import functions.n;

/**
 * A coroutine implementation.
 */
public final class RenderCoroutine extends i_2 implements n {

    public final GetOptionDocumentResponseDto flowState;

    public RenderCoroutine(GetOptionDocumentResponseDto flowState, el.c_2 continuation) {
        super(2, continuation);
        this.flowState = flowState;
    }

    @Override
    public final el.c_2 create(Object $value, el.c_2 continuation) {
        return new RenderCoroutine(flowState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a new coroutine through create, so runs never share one; only
        // flowState carries over.
        return ((RenderCoroutine) create((CoroutineScope) p1, (el.c_2) p2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $completion) {
        fl.a_2 suspended = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0($completion);
        // flowState.file must be non-null here, or reading content throws.
        return ml.c_2.a(ml.c_2.d, flowState.file.content, 0, 6);
    }
}
