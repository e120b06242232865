/*
 * Declares a marker interface that adds nothing beyond the Disposable contract.
 */
package app.store;

import app.state.holder.Disposable;

public interface NavigationTarget extends Disposable {
}
