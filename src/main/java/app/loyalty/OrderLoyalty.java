/*
 * Value object for two loyalty flags, one for the banner and one for a first order; equals,
 * hashCode and toString are all built from both fields.
 */
package app.loyalty;

public final class OrderLoyalty {
  public final boolean showBannerLoyalty;
  public final boolean isFirstOrderLoyalty;

  public OrderLoyalty(boolean showBannerLoyalty, boolean isFirstOrderLoyalty) {
    this.showBannerLoyalty = showBannerLoyalty;
    this.isFirstOrderLoyalty = isFirstOrderLoyalty;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OrderLoyalty)) return false;
    OrderLoyalty o = (OrderLoyalty) other;
    if (showBannerLoyalty != o.showBannerLoyalty) return false;
    if (isFirstOrderLoyalty != o.isFirstOrderLoyalty) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231 *
    // 31 + 1237 = 39398.
    int result = Boolean.hashCode(showBannerLoyalty);
    result = result * 31 + Boolean.hashCode(isFirstOrderLoyalty);
    return result;
  }

  @Override
  public final String toString() {
    return "OrderLoyalty(showBannerLoyalty=" + showBannerLoyalty
      + ", isFirstOrderLoyalty=" + isFirstOrderLoyalty + ")";
  }
}
