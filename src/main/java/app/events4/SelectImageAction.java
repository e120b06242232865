/*
 * Declares a marker action type extending Disposable, implemented by SelectImage.
 */
package app.events4;

import app.state.holder.Disposable;

public interface SelectImageAction extends Disposable {
}
