/*
 * Base for named values: it keeps the Name that each subclass passes to its constructor.
 */
package app.reflect;

import app.metadata.AnnotatedDeclaration;

import kotlin.reflect.jvm.internal.impl.name.Name;

public abstract class AnnotatedElementBase implements AnnotatedDeclaration {
    public final Name name;

    public AnnotatedElementBase(Name name) {
        this.name = name;
    }
}
