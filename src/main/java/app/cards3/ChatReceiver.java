/*
 * A MainActivityNotificationFilter subclass that adds nothing and only hands its ViewHolderBase to
 * the parent constructor.
 */
package app.cards3;

import app.notifications3.MainActivityNotificationFilter;
import app.notifications3.ViewHolderBase;

public final class ChatReceiver extends MainActivityNotificationFilter {
    public ChatReceiver(final ViewHolderBase viewHolderBase) {
        super(viewHolderBase);
    }
}
