package app.loading;

import kotlinx.coroutines.CoroutineScope;
import al.C_2;
import app.coroutines.internal.i_2;
import functions.n;

/**
 * A coroutine implementation.
 */
public final class PrintCoroutine extends i_2 implements n {

    public final String text;

    public PrintCoroutine(String text, el.c_2 continuation) {
        super(2, continuation);
        this.text = text;
    }

    @Override
    public final el.c_2 create(Object $value, el.c_2 continuation) {
        return new PrintCoroutine(text, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance is made on every invoke; only text carries over.
        return ((PrintCoroutine) create((CoroutineScope) p1, (el.c_2) p2)).invokeSuspend(C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $completion) {
        fl.a_2 suspended = fl.a_2.COROUTINE_SUSPENDED;
        X7.a_2.N0($completion);
        // text is passed through with the same 0 and 6 arguments that RenderCoroutine uses.
        return ml.c_2.a(ml.c_2.d, text, 0, 6);
    }
}
