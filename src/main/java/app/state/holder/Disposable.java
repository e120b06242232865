/*
 * Interface with no members; StateHolder takes an instance in its constructor.
 */
package app.state.holder;

public interface Disposable {
}
