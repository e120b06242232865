/*
 * Wraps a char annotation argument. getValue returns a boxed Character, and equals and hashCode
 * compare only the char, so CharValue('a') equals any other CharValue('a').
 */
package metadata;

public final class CharValue extends PrimitiveValue {

  public final char value;

  public CharValue(char value) {
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof CharValue))
      return false;
    
    CharValue it = (CharValue)other;
    
    return value == it.value;
  }

  public int hashCode() {
    return Character.hashCode(value);
  }
}
