/*
 * A marker interface with no methods that only extends Kotlin's Function.
 */
package functions;

import kotlin.Function;

public interface Marker13 extends Function {
}
