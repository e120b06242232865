/*
 * Joins the app state listener role with Disposable, adding nothing.
 */
package app.status;

import app.state.holder.Disposable;

public interface AppStateListener extends Disposable {}
