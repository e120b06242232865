/*
 * A callable that takes no arguments and returns an object result.
 */
package functions;

import kotlin.Function;

public interface Function0 extends Function {
    Object invoke();
}
