/*
 * Supplier of a single value through its untyped get method.
 */
package app.provider;

public interface ValueProvider {
    Object get();
}
