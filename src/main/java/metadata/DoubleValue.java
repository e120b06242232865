/*
 * Wraps a double argument. equals uses Double.compare, so NaN equals NaN, but 0.0 and -0.0 differ;
 * hashCode agrees with that.
 */
package metadata;

public final class DoubleValue extends PrimitiveValue {

  public final double value;

  public DoubleValue(double value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof DoubleValue))
      return false;
    
    DoubleValue it = (DoubleValue)other;
    
    return Double.compare(value, it.value) == 0;
  }

  public int hashCode() {
    return Double.hashCode(value);
  }
}
