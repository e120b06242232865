package functions;

import core.Function;

/**
 * Adds no members beyond Function; it serves only as a type.
 */
public interface Marker7 extends Function {
}
