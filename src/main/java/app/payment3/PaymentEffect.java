/*
 * Marks payment effects that can be disposed, adding nothing beyond Disposable.
 */
package app.payment3;

import app.state.holder.Disposable;

public interface PaymentEffect extends Disposable {
}
