/*
 * Keeps an unsigned byte as its raw signed bits. getValue wraps those bits in a UByte, so stored
 * -1 reads as 255. Equality and hashing use the raw byte.
 */
package metadata;

import kotlin.UByte;

public final class UByteValue extends PrimitiveValue {

  public final byte value;

  public UByteValue(byte value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return new UByte(value);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof UByteValue))
      return false;
    
    UByteValue it = (UByteValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Byte.hashCode(value);
  }
}
