package app.reflect;

import app.metadata.AnnotatedDeclaration;

import names.ElementName;

/**
 * A named argument whose value is a Java class.
 */
public final class ClassValue extends AnnotatedElementBase implements AnnotatedDeclaration {
    public final Class javaClass;

    public ClassValue(ElementName name, Class cls) {
        super(name);
        this.javaClass = cls;
    }
}
