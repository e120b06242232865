package app.reflect;

import app.metadata.AnnotatedDeclaration;

import names.ElementName;

/**
 * Base for named annotation arguments; the name is fixed at construction.
 */
public abstract class AnnotatedElementBase implements AnnotatedDeclaration {
    public final ElementName name;

    public AnnotatedElementBase(ElementName name) {
        this.name = name;
    }
}
