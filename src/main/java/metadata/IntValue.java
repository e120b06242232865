/*
 * Wraps an int annotation argument. getValue returns a boxed Integer, and equals and hashCode use
 * only that value, so IntValue(7) equals any other IntValue(7).
 */
package metadata;

public final class IntValue extends PrimitiveValue {

  public final int value;

  public IntValue(int value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof IntValue))
      return false;
    
    IntValue it = (IntValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Integer.hashCode(value);
  }
}
