/*
 * Wraps a long annotation argument. getValue returns a boxed Long, and equals and hashCode use
 * only that value, so LongValue(7) equals LongValue(7).
 */
package metadata;

public final class LongValue extends PrimitiveValue {

  public final long value;

  public LongValue(long value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof LongValue))
      return false;
    
    LongValue it = (LongValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Long.hashCode(value);
  }
}
