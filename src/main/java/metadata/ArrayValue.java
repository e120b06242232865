/*
 * Wraps a list of annotation argument elements. Equality, hashing and text all delegate to that
 * list, so two arrays with equal elements in the same order are equal and hash alike.
 */
package metadata;

import java.util.ArrayList;

/**
 * Represents an array value passed as an annotation argument.
 */
public final class ArrayValue extends AnnotationValue {

  public final ArrayList elements;

  public ArrayValue(ArrayList elements) {
    this.elements = elements;
  }

  /**
   * Same instance is true; otherwise true only when other is an ArrayValue whose list equals this
   * one element by element.
   */
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ArrayValue) {
        ArrayValue it = (ArrayValue)other;
        if (elements.equals(it.elements))
          return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    return elements.hashCode();
  }

  public String toString() {
    return "ArrayValue(" + elements + ")";
  }
}
