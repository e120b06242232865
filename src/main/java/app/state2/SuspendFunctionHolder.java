/*
 * Holds a two-argument function that the constructor casts to SuspendLambda, so any other type
 * throws ClassCastException.
 */
package app.state2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SuspendFunctionHolder {
    public final SuspendLambda function;

    public SuspendFunctionHolder(Function2 function) {
        this.function = (SuspendLambda) function;
    }
}
