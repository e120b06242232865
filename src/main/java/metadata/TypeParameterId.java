/*
 * Identifies a type parameter by integer index. equals and hashCode use only index, and toString
 * prints it, e.g. index 0 gives TypeParameter(id=0).
 */
package metadata;

public final class TypeParameterId extends z3.c_2 {

  public final int index;

  public TypeParameterId(int index) {
    this.index = index;
  }

  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if (!(other instanceof TypeParameterId))
      return false;
    
    TypeParameterId it = (TypeParameterId)other;
    
    return index == it.index;
  }

  public int hashCode() {
    return Integer.hashCode(index);
  }

  public String toString() {
    return "TypeParameter(id=" + index + ')';
  }
}
