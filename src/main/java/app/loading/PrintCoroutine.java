/*
 * Suspend lambda of two arguments that decodes its text as Base64 and returns the bytes, without
 * ever suspending. invoke builds a fresh instance bound to the given continuation and runs it with
 * Unit.
 */
package app.loading;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * A coroutine implementation.
 */
public final class PrintCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String text;

    public PrintCoroutine(String text, Continuation continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override
    public final Continuation create(Object $value, Continuation continuation) {
        return new PrintCoroutine(text, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PrintCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $completion) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption value is rethrown here, before any decoding happens.
        ResultKt.throwOnFailure($completion);
        // Decodes the whole string, from index 0 to its length, so text that is not valid Base64
        // makes decode throw instead of returning partial bytes.
        return kotlin.io.encoding.Base64.Default.decode(text, 0, text.length());
    }
}
