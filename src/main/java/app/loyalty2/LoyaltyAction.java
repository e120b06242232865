/*
 * Marker type that groups loyalty actions under the shared Action type and adds no members.
 */
package app.loyalty2;

import app.state2.Action;

public interface LoyaltyAction extends Action {
}
