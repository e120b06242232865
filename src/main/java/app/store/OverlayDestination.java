/*
 * Declares a marker interface extending Disposable with no members of its own.
 */
package app.store;

import app.state.holder.Disposable;

public interface OverlayDestination extends Disposable {
}
