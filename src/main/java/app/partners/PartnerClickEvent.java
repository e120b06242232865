/*
 * Marker type for partner click events that adds nothing to Disposable.
 */
package app.partners;

import app.state.holder.Disposable;

public interface PartnerClickEvent extends Disposable {
}
