/*
 * Abstract TypeHolder subclass that only forwards its value to the superclass constructor.
 */
package app.typemerge;

public abstract class TypeWrapper extends TypeHolder {

    public TypeWrapper(Object value) {
        super(value);
    }
}
