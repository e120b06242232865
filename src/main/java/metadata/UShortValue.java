/*
 * Keeps an unsigned short as its raw signed bits. getValue wraps those bits in a UShort, so stored
 * -1 reads as 65535. Equality and hashing use the raw short.
 */
package metadata;

import kotlin.UShort;

public final class UShortValue extends PrimitiveValue {

  public final short value;

  public UShortValue(short value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return new UShort(value);
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof UShortValue))
      return false;
    
    UShortValue it = (UShortValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Short.hashCode(value);
  }
}
