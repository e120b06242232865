/*
 * A named value whose payload is an Annotation instance, with the name held by
 * AnnotatedElementBase.
 */
package app.reflect;

import app.metadata.AnnotatedDeclaration;

import kotlin.reflect.jvm.internal.impl.name.Name;

import java.lang.annotation.Annotation;

public final class AnnotationValue extends AnnotatedElementBase implements AnnotatedDeclaration {
    public final Annotation annotation;

    public AnnotationValue(Name name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
