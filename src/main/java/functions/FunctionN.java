/*
 * A callable that takes exactly four arguments and returns an object result.
 */
package functions;

import kotlin.Function;

public interface FunctionN extends Function {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
