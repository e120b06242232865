/*
 * Declares a one-method source that yields an untyped Object from get().
 */
package app.callback;

public interface ValueProvider {
   Object get();
}
