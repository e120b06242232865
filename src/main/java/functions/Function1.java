/*
 * A callable that takes one argument and returns an object result.
 */
package functions;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object param);
}
