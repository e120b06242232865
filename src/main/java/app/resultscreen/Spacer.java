/*
 * Row config for vertical space, keyed by a string with a float height. Equality compares height
 * through DimensionValue.areEqual, hashing uses Float.hashCode, and toString prints the height
 * through DimensionValue.toText.
 */
package app.resultscreen;

import app.product.util.ToStringHelper;
import app.ui.util2.DimensionValue;

public final class Spacer implements AppConfig {
  public final String key;
  public final float height;

  public Spacer(String key, float height) {
    // key must be non-null, since equals and hashCode call into it.
    this.key = key;
    this.height = height;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Spacer)) return false;
    Spacer o = (Spacer) other;
    if (!key.equals(o.key)) return false;
    if (!(DimensionValue.areEqual(this.height, o.height))) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    int result = key.hashCode();
    result = result * 31 + Float.hashCode(height);
    return result;
  }

  @Override
  public final String toString() {
    String heightText = DimensionValue.toText(height);
    return ToStringHelper.appendFourToString(new StringBuilder("Spacer(key="), key, ", height=", heightText, ")");
  }
}
