/*
 * Keeps an unsigned long as its raw signed bits. getValue wraps those bits in a ULong, so stored
 * -1 reads as 2^64−1. Equality and hashing use the raw long.
 */
package metadata;

import kotlin.ULong;

public final class ULongValue extends PrimitiveValue {

  public final long value;

  public ULongValue(long value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return new ULong(value);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof ULongValue))
      return false;
    
    ULongValue it = (ULongValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Long.hashCode(value);
  }
}
