/*
 * Marker interface that adds no members to the Disposable contract.
 */
package app.callback2;

import app.state.holder.Disposable;

public interface EventSink extends Disposable {
}
