package app.reflect;

import app.metadata.AnnotatedDeclaration;

import names.ElementName;

/**
 * A named argument whose value is any other object.
 */
public final class ObjectValue extends AnnotatedElementBase implements AnnotatedDeclaration {
    public final Object value;

    public ObjectValue(ElementName name, Object obj) {
        super(name);
        this.value = obj;
    }
}
