/*
 * Base for single-value arguments. toString prints the simple class name with the value in
 * parentheses, e.g. IntValue(5), and wraps a StringConstant's value in double quotes.
 */
package metadata;

public abstract class PrimitiveValue extends AnnotationValue {

  public abstract Object getValue();

  public final String toString() {
    return getClass().getSimpleName() + '('
        + (this instanceof StringConstant ? "\"" + ((StringConstant)this).value + "\"" : this.getValue().toString())
        + ')';
  }
}
