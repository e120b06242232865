/*
 * Marker subtype of Action for this package's order actions; it declares no members.
 */
package app.payment2;

import app.state2.Action;

public interface OrderAction extends Action {
}
