/*
 * A named value holding one enum constant, with the name kept by AnnotatedElementBase.
 */
package app.reflect;

import app.metadata.AnnotatedDeclaration;

import kotlin.reflect.jvm.internal.impl.name.Name;

public final class EnumValue extends AnnotatedElementBase implements AnnotatedDeclaration {
    public final Enum enumConstant;

    public EnumValue(Name name, Enum enumConstant) {
        super(name);
        this.enumConstant = enumConstant;
    }
}
