/*
 * Marks payment states that can be disposed, adding no members of its own.
 */
package app.payment3;

import app.state.holder.Disposable;

public interface PaymentState extends Disposable {
}
