/*
 * Declares Screen, a Disposable marker type implemented by the screen classes in this package.
 */
package app.store;

import app.state.holder.Disposable;

public interface Screen extends Disposable {
}
