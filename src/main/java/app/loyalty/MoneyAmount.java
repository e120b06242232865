package app.loyalty;

import app.profile.ui.UiComponents;

/**
 * An amount paired with its currency; no equals is defined, so comparison is by identity.
 */
public final class MoneyAmount {
  public final UiComponents currency;
  public final double amount;

  public MoneyAmount(UiComponents currency, double amount) {
    this.currency = currency;
    this.amount = amount;
  }

}
