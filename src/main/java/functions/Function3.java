/*
 * A callable that takes three arguments and returns an object result.
 */
package functions;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object param1, Object param2, Object param3);
}
