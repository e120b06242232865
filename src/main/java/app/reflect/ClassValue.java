/*
 * A named value whose payload is a Java Class, with the name kept in the base class.
 */
package app.reflect;

import app.metadata.AnnotatedDeclaration;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ClassValue extends AnnotatedElementBase implements AnnotatedDeclaration {
    public final Class javaClass;

    public ClassValue(Name name, Class cls) {
        super(name);
        this.javaClass = cls;
    }
}
