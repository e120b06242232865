/*
 * Composer item for vertical space with a key and a float height. Equality and hash follow the
 * same rules as Spacer, but toString formats height with DimensionValue.format, joins the parts
 * through ToStringHelper.concatFour and prints a "Spacer(" prefix.
 */
package app.resultscreen;

import app.product.util.ToStringHelper;
import app.ui.util2.DimensionValue;

public final class SpacerItem implements Composer {
  public final String key;
  public final float height;

  public SpacerItem(String key, float height) {
    // key must be non-null, since equals and hashCode call into it.
    this.key = key;
    this.height = height;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SpacerItem)) return false;
    SpacerItem o = (SpacerItem) other;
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
    String heightText = DimensionValue.format(height);
    return ToStringHelper.concatFour(new StringBuilder("Spacer(key="), key, ", height=", heightText, ")");
  }
}
