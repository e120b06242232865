/*
 * Wraps a short annotation argument. getValue returns a boxed Short, and equals and hashCode use
 * only that value, so ShortValue(3) equals any other ShortValue(3).
 */
package metadata;

public final class ShortValue extends PrimitiveValue {

  public final short value;

  public ShortValue(short value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof ShortValue))
      return false;
    
    ShortValue it = (ShortValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Short.hashCode(value);
  }
}
