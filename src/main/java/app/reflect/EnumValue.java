package app.reflect;

import app.metadata.AnnotatedDeclaration;

import names.ElementName;

/**
 * A named argument whose value is an enum constant.
 */
public final class EnumValue extends AnnotatedElementBase implements AnnotatedDeclaration {
    public final Enum enumConstant;

    public EnumValue(ElementName name, Enum enumConstant) {
        super(name);
        this.enumConstant = enumConstant;
    }
}
