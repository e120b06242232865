/*
 * Wraps a boolean annotation argument. getValue returns it boxed, and equals and hashCode use only
 * the wrapped value, so BooleanValue(true) equals any other BooleanValue(true).
 */
package metadata;

public final class BooleanValue extends PrimitiveValue {

  public final boolean value;

  public BooleanValue(boolean value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof BooleanValue))
      return false;
    
    BooleanValue it = (BooleanValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Boolean.hashCode(value);
  }
}
