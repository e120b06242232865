/*
 * Row config keyed by a string, where equality uses only key. toString also prints a fixed int
 * constant labelled icon.
 */
package app.resultscreen;

import app.product.util.ToStringHelper;

public final class Divider implements AppConfig {
  public final String key;

  public Divider(String key) {
    this.key = key;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Divider)) return false;
    Divider o = (Divider) other;
    if (!key.equals(o.key)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = key.hashCode();
    // The constant is the same for every instance, so it shifts every hash alike and does not
    // change which keys collide.
    result = result * 31 + Integer.hashCode(2131231115);
    return result;
  }

  @Override
  public final String toString() {
    return ToStringHelper.appendTwoToString(new StringBuilder("Divider(key="), key, ", icon=2131231115)");
  }
}
