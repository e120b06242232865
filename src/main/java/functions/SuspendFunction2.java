/*
 * A callable that takes two arguments and returns an object result.
 */
package functions;

import kotlin.Function;

public abstract interface SuspendFunction2 extends Function {
    public abstract Object invoke(Object obj, Object obj2);
}
