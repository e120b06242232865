/*
 * Declares a marker event type extending Disposable, implemented by SelectImageClick.
 */
package app.events4;

import app.state.holder.Disposable;

public interface SelectImageEvent extends Disposable {
}
