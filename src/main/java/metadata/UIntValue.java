/*
 * Keeps an unsigned int as its raw signed bits. getValue wraps those bits in a UInt, so stored -1
 * reads as 4294967295. Equality and hashing use the raw int.
 */
package metadata;

import kotlin.UInt;

public final class UIntValue extends PrimitiveValue {

  public final int value;

  public UIntValue(int value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return new UInt(value);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof UIntValue))
      return false;
    
    UIntValue it = (UIntValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Integer.hashCode(value);
  }
}
