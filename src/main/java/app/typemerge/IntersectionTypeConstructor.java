/*
 * TypeConstructor over a list of types that also keeps typeContext, which it passes with mode 23
 * into the TypeRefiner given to the superclass.
 */
package app.typemerge;

import java.util.List;

import app.product.card.TypeRefiner;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

final public class IntersectionTypeConstructor extends TypeConstructor {
    public final KotlinType typeContext;

    public IntersectionTypeConstructor(List types, KotlinType typeContext) {
        super(types, new TypeRefiner(typeContext, 23));
        this.typeContext = typeContext;
    }
}
