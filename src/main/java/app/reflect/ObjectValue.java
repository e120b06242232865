/*
 * A named value holding an arbitrary object, with the name kept by the base class.
 */
package app.reflect;

import app.metadata.AnnotatedDeclaration;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class ObjectValue extends AnnotatedElementBase implements AnnotatedDeclaration {
    public final Object value;

    public ObjectValue(Name name, Object obj) {
        super(name);
        this.value = obj;
    }
}
