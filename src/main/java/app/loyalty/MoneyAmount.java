/*
 * Pairs a currency, typed as PaymentStatus, with a double amount; with no equals, instances
 * compare by identity.
 */
package app.loyalty;

import app.notifications.PaymentStatus;

public final class MoneyAmount {
  public final PaymentStatus currency;
  public final double amount;

  public MoneyAmount(PaymentStatus currency, double amount) {
    this.currency = currency;
    this.amount = amount;
  }

}
