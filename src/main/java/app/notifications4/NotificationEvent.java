/*
 * Marker type for notification events that adds no members beyond Disposable.
 */
package app.notifications4;

import app.state.holder.Disposable;

public interface NotificationEvent extends Disposable {
}
