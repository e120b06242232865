/*
 * Wraps a float argument. equals uses Float.compare, so NaN equals NaN, but 0.0f and -0.0f differ;
 * hashCode agrees with that.
 */
package metadata;

public final class FloatValue extends PrimitiveValue {

  public final float value;

  public FloatValue(float value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof FloatValue))
      return false;
    
    FloatValue it = (FloatValue)other;
    
    return Float.compare(value, it.value) == 0;
  }

  public int hashCode() {
    return Float.hashCode(value);
  }
}
