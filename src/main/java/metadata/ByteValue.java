/*
 * Wraps a byte annotation argument. getValue returns a boxed Byte, and equals and hashCode compare
 * only the raw value, so ByteValue(5) equals any other ByteValue(5).
 */
package metadata;

public final class ByteValue extends PrimitiveValue {

  public final byte value;

  public ByteValue(byte value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof ByteValue))
      return false;
    
    ByteValue it = (ByteValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Byte.hashCode(value);
  }
}
