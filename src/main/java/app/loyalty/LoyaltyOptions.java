/*
 * Holds a list of Option values and takes its equality, hash and string form from that list, so
 * two holders with equal list contents compare equal.
 */
package app.loyalty;

import java.util.List;

public final class LoyaltyOptions {
  /**
   * Must be non-null, as equals and hashCode call into it directly.
   */
  public final List<Option> options;

  public LoyaltyOptions(List<Option> options) {
    this.options = options;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof LoyaltyOptions)) return false;
    LoyaltyOptions o = (LoyaltyOptions) other;
    if (!options.equals(o.options)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return options.hashCode();
  }

  @Override
  public final String toString() {
    return "LoyaltyPointsOptionsAvailability(options=" + options + ")";
  }
}
