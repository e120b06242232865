package app.state2;

import gl.SuspendLambda;
import pl.Function2;

/**
 * Holds a suspend function. Anything that is not a SuspendLambda fails the cast.
 */
public final class SuspendFunctionHolder {
    public final SuspendLambda function;

    public SuspendFunctionHolder(Function2 function) {
        this.function = (SuspendLambda) function;
    }
}
